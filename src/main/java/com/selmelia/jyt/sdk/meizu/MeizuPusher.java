/*
 * Meizu channel: bind registers with Meizu's PushManager, not Getui's class of the same name, and
 * its callback hands the id it gets to onToken; unregister drops the registration for the
 * application.
 */
package com.selmelia.jyt.sdk.meizu;

import android.app.Activity;
import android.app.Application;

import com.meizu.cloud.pushsdk.PushManager;
import com.selmelia.jyt.sdk.entity.AbstractPusher;
import com.selmelia.jyt.sdk.enums.PushTypeEnum;

public class MeizuPusher extends AbstractPusher {

    public MeizuPusher(Application application, Activity activity) {
        super(application, activity, PushTypeEnum.MEIZU);
    }

    @Override
    public void bind() {
        PushManager.register(application, this::onToken);
    }

    @Override
    protected void unregister() {
        PushManager.unRegister(application);
    }
}
