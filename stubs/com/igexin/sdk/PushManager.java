// Stand-in for Getui's push client, which needs its push service: initialize hands out a client
// id, kept until turnOffPush.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;
import java.util.function.Consumer;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Consumer<String> onClientId) {
        if (clientId == null) {
            clientId = "gt-" + UUID.randomUUID();
        }
        onClientId.accept(clientId);
    }

    public void turnOffPush(Context context) {
        clientId = null;
    }
}
