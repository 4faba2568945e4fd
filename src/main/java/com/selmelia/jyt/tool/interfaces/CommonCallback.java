/*
 * Success-or-failure callback; AbstractPusher.onToken forwards both sides to PushHelper.dealBind.
 */
package com.selmelia.jyt.tool.interfaces;

import com.selmelia.jyt.tool.entity.Results;

public interface CommonCallback {
    void onSuccess(Results results);

    void onFailed(Results results);
}
