/*
 * Builds Results' data from a successful answer; a throw fails the request.
 */
package com.selmelia.jyt.tool.interfaces;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public interface AsyncTaskDataCallback {
    Object dataCallback(JSONObject json) throws JSONException;
}
