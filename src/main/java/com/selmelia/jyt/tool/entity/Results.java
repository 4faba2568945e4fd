/*
 * Outcome of one request: the success flag and message are fixed at construction, while data stays
 * null until a data callback sets it after a successful answer.
 */
package com.selmelia.jyt.tool.entity;

public class Results {
    private final boolean success;
    private final String msg;
    private Object data;

    public Results(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
