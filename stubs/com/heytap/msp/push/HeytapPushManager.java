// Stand-in for Heytap's (Oppo's) push client, which needs the phone's push service: push is
// supported where that service app is installed, and register hands out an id kept until
// unRegister.
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.function.Consumer;

public class HeytapPushManager {
    public static final String SERVICE_PACKAGE = "com.heytap.mcs";
    private static String registerId;

    public static boolean isSupportPush(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void register(Context context, Consumer<String> onRegister) {
        if (registerId == null) {
            registerId = "oppo-" + UUID.randomUUID();
        }
        onRegister.accept(registerId);
    }

    public static void unRegister() {
        registerId = null;
    }
}
