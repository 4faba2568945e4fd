// Stand-in for Xiaomi's push client, which needs the phone's push service: it hands out a
// registration id of its own, kept until unregisterPush.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;
import java.util.function.Consumer;

public class MiPushClient {
    private static String regId;

    public static void registerPush(Context context, Consumer<String> onRegId) {
        if (regId == null) {
            regId = "mi-" + UUID.randomUUID();
        }
        onRegId.accept(regId);
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }
}
