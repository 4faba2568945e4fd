/*
 * Xiaomi channel: bind registers the application with MiPushClient, whose callback passes the id
 * it gets to onToken; unregister undoes that registration for the application.
 */
package com.selmelia.jyt.sdk.xiaomi;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.selmelia.jyt.sdk.entity.AbstractPusher;
import com.selmelia.jyt.sdk.enums.PushTypeEnum;

public class XiaoMiPusher extends AbstractPusher {

    public XiaoMiPusher(Application application, Activity activity) {
        super(application, activity, PushTypeEnum.XIAOMI);
    }

    @Override
    public void bind() {
        MiPushClient.registerPush(application, this::onToken);
    }

    @Override
    protected void unregister() {
        MiPushClient.unregisterPush(application);
    }
}
