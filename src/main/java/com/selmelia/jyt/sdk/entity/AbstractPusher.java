package com.selmelia.jyt.sdk.entity;

import android.app.Activity;
import android.app.Application;

import com.selmelia.jyt.sdk.enums.PushTypeEnum;
import com.selmelia.jyt.sdk.helper.PushHelper;
import com.selmelia.jyt.sdk.helper.SocketHelper;
import com.selmelia.jyt.tool.entity.Results;
import com.selmelia.jyt.tool.interfaces.CommonCallback;

/**
 * One vendor push channel. A subclass only talks to its vendor client and hands each token to
 * onToken, which stores it, reports it and binds it on the server.
 */
public abstract class AbstractPusher {
    protected final Application application;
    protected Activity activity;
    protected String curJytId;
    private final PushTypeEnum pushType;

    public AbstractPusher(Application application, Activity activity, PushTypeEnum pushType) {
        this.application = application;
        this.activity = activity;
        this.pushType = pushType;
    }

    /**
     * The pusher PushHelper holds, or null before registerPush made one.
     */
    public static AbstractPusher get() {
        return PushHelper.sPusher;
    }

    public AbstractPusher setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AbstractPusher setCurJytId(String curJytId) {
        this.curJytId = curJytId;
        return this;
    }

    /**
     * create and init are hooks for a vendor client that needs steps before bind; none does yet.
     */
    public AbstractPusher create() {
        return this;
    }

    public AbstractPusher init() {
        return this;
    }

    /**
     * Asks the vendor client for a token, which it hands to onToken.
     */
    public abstract void bind();

    protected abstract void unregister();

    /**
     * Unregisters from the vendor client and reports it through PushHelper.dealUnbind.
     */
    public void unbind() {
        unregister();
        PushHelper.dealUnbind(true, pushType.name() + "推送已解绑");
    }

    protected void onToken(String token) {
        SocketHelper.pushToken = token;
        PushHelper.dealToken(true, pushType.getValue(), token, null);
        PushHelper.bindPush(activity, curJytId, token, pushType.getValue(), new CommonCallback() {
            @Override
            public void onSuccess(Results results) {
                PushHelper.dealBind(true, results.getMsg());
            }

            @Override
            public void onFailed(Results results) {
                PushHelper.dealBind(false, results.getMsg());
            }
        });
    }
}
