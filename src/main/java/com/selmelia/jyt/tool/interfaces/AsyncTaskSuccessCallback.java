/*
 * Gets a successful Results on the main thread from BaseHttpTask.
 */
package com.selmelia.jyt.tool.interfaces;

import com.selmelia.jyt.tool.entity.Results;

public interface AsyncTaskSuccessCallback {
    void successCallback(Results results);
}
