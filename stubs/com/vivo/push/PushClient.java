// Stand-in for vivo's push client, which needs the phone's push service: push is supported where
// that service app is installed, and turnOnPush hands out an id kept until turnOffPush.
package com.vivo.push;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.function.Consumer;

public class PushClient {
    public static final String SERVICE_PACKAGE = "com.vivo.pushservice";
    private static PushClient instance;
    private final Context context;
    private String regId;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isSupport() {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void turnOnPush(Consumer<String> onRegId) {
        if (regId == null) {
            regId = "vivo-" + UUID.randomUUID();
        }
        onRegId.accept(regId);
    }

    public void turnOffPush() {
        regId = null;
    }
}
