package com.selmelia.jyt.sdk.getui;

import android.app.Activity;
import android.app.Application;

import com.igexin.sdk.PushManager;
import com.selmelia.jyt.sdk.entity.AbstractPusher;
import com.selmelia.jyt.sdk.enums.PushTypeEnum;

public class GetuiPusher extends AbstractPusher {

    public GetuiPusher(Application application, Activity activity) {
        super(application, activity, PushTypeEnum.GETUI);
        // Starting the client here lets its client-id callback bind on the first login too.
        bind();
    }

    @Override
    public void bind() {
        PushManager.getInstance().initialize(application, this::onToken);
    }

    @Override
    protected void unregister() {
        PushManager.getInstance().turnOffPush(application);
    }
}
