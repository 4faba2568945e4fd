/*
 * Vivo channel: bind turns push on through the application's PushClient and its callback passes
 * the token to onToken; unregister turns push off on that same client.
 */
package com.selmelia.jyt.sdk.vivo;

import android.app.Activity;
import android.app.Application;

import com.vivo.push.PushClient;
import com.selmelia.jyt.sdk.entity.AbstractPusher;
import com.selmelia.jyt.sdk.enums.PushTypeEnum;

public class VivoPusher extends AbstractPusher {

    public VivoPusher(Application application, Activity activity) {
        super(application, activity, PushTypeEnum.VIVO);
    }

    @Override
    public void bind() {
        PushClient.getInstance(application).turnOnPush(this::onToken);
    }

    @Override
    protected void unregister() {
        PushClient.getInstance(application).turnOffPush();
    }
}
