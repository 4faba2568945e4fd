/*
 * Huawei channel: bind reads a token from HmsInstanceId on the calling thread and passes it
 * straight to onToken, so storing, reporting and server binding all start inside bind; unregister
 * deletes that token.
 */
package com.selmelia.jyt.sdk.huaweipush;

import android.app.Activity;
import android.app.Application;

import com.huawei.hms.aaid.HmsInstanceId;
import com.selmelia.jyt.sdk.entity.AbstractPusher;
import com.selmelia.jyt.sdk.enums.PushTypeEnum;

public class HuaWeiPusher extends AbstractPusher {

    public HuaWeiPusher(Application application, Activity activity) {
        super(application, activity, PushTypeEnum.HUAWEI);
    }

    @Override
    public void bind() {
        onToken(HmsInstanceId.getInstance(application).getToken());
    }

    @Override
    protected void unregister() {
        HmsInstanceId.getInstance(application).deleteToken();
    }
}
