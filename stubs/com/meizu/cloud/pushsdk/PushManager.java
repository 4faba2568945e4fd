// Stand-in for Meizu's push client, which needs the phone's push service: it hands out a push id
// of its own, kept until unRegister.
package com.meizu.cloud.pushsdk;

import android.content.Context;

import java.util.UUID;
import java.util.function.Consumer;

public class PushManager {
    private static String pushId;

    public static void register(Context context, Consumer<String> onPushId) {
        if (pushId == null) {
            pushId = "mz-" + UUID.randomUUID();
        }
        onPushId.accept(pushId);
    }

    public static void unRegister(Context context) {
        pushId = null;
    }
}
