/*
 * Gets a failed Results on the main thread from BaseHttpTask.
 */
package com.selmelia.jyt.tool.interfaces;

import com.selmelia.jyt.tool.entity.Results;

public interface AsyncTaskFailCallback {
    void failCallback(Results results);
}
