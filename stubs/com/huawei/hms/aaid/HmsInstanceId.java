// Stand-in for Huawei's push token client, which needs the phone's mobile services: it hands out
// a token of its own, kept until deleteToken.
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.UUID;

public class HmsInstanceId {
    private static final HmsInstanceId instance = new HmsInstanceId();
    private String token;

    public static HmsInstanceId getInstance(Context context) {
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = "hms-" + UUID.randomUUID();
        }
        return token;
    }

    public synchronized void deleteToken() {
        token = null;
    }
}
