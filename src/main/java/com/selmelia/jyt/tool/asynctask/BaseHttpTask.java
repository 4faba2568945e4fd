/*
 * Runs one form POST off the main thread. doInBackground builds the body from the second Params,
 * posts it to the first Params' url, parses the answer into Results and, on success, lets the data
 * callback attach a payload; onPostExecute then hands the Results to the success or fail callback.
 * Every exception ends as a failed Results, so errors reach callers only through the fail
 * callback.
 */
package com.selmelia.jyt.tool.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.selmelia.jyt.tool.entity.Params;
import com.selmelia.jyt.tool.entity.Results;
import com.selmelia.jyt.tool.interfaces.AsyncTaskDataCallback;
import com.selmelia.jyt.tool.interfaces.AsyncTaskFailCallback;
import com.selmelia.jyt.tool.interfaces.AsyncTaskSuccessCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts the second Params' map as a form to the first Params' url and reads the JSON answer
 * {"success": boolean, "msg": string}. The success or fail callback runs on the main thread.
 */
public class BaseHttpTask extends AsyncTask<Params, Void, Results> {
    private AsyncTaskSuccessCallback successCallback;
    private AsyncTaskFailCallback failCallback;
    private AsyncTaskDataCallback dataCallback;

    /**
     * No progress dialog is shown, whatever showDialog says.
     */
    public BaseHttpTask(Context context, boolean showDialog, int requestType) {
    }

    public void setAsyncTaskSuccessCallback(AsyncTaskSuccessCallback successCallback) {
        this.successCallback = successCallback;
    }

    public void setAsyncTaskFailCallback(AsyncTaskFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    public void setAsyncTaskDataCallback(AsyncTaskDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    protected Results doInBackground(Params... params) {
        try {
            StringBuilder form = new StringBuilder();
            // Entries with null values are left out, and keys and values are UTF-8 url-encoded, so
            // {a=1, b=null, c=x y} gives a=1&c=x+y, in the map's iteration order.
            for (Map.Entry<String, String> entry : params[1].getMap().entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            // With fewer than two Params, a null map or a bad url, the exception lands in the
            // catch and becomes a failed Results.
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0].getUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            String body;
            // HttpURLConnection throws here for an error status such as 404, so a wrong path also
            // ends as a failed Results.
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), "UTF-8");
            }
            JSONObject json = JSONObject.parseObject(body);
            Results results = new Results(json.getBooleanValue("success"), json.getString("msg"));
            // The payload is built only for a successful answer; if the data callback throws, the
            // whole request turns into a failure.
            if (results.isSuccess() && dataCallback != null) {
                results.setData(dataCallback.dataCallback(json));
            }
            return results;
        } catch (Exception e) {
            // The message is the fixed prefix followed by the exception's toString, that is its
            // class name and message.
            return new Results(false, "请求失败：" + e);
        }
    }

    @Override
    protected void onPostExecute(Results results) {
        // Runs on the main thread; if no callback is set for the outcome, the result is dropped.
        if (results.isSuccess()) {
            if (successCallback != null) {
                successCallback.successCallback(results);
            }
        } else if (failCallback != null) {
            failCallback.failCallback(results);
        }
    }
}
