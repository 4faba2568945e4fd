/*
 * Oppo channel through HeytapPushManager: bind registers the application and its callback passes
 * the id it gets to onToken; unRegister, unlike the other clients here, takes no context.
 */
package com.selmelia.jyt.sdk.oppo;

import android.app.Activity;
import android.app.Application;

import com.heytap.msp.push.HeytapPushManager;
import com.selmelia.jyt.sdk.entity.AbstractPusher;
import com.selmelia.jyt.sdk.enums.PushTypeEnum;

public class OppoPusher extends AbstractPusher {

    public OppoPusher(Application application, Activity activity) {
        super(application, activity, PushTypeEnum.OPPO);
    }

    @Override
    public void bind() {
        HeytapPushManager.register(application, this::onToken);
    }

    @Override
    protected void unregister() {
        HeytapPushManager.unRegister();
    }
}
