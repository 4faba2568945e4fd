package com.selmelia.jyt.sdk.helper;

import android.app.Activity;
import android.app.Application;

public class JytUserHelper {
    /**
     * The logged-in user's id, used when bindPush or unBindPush get none.
     */
    public static String curJytId;

    /**
     * Sets the current user and registers push for it.
     */
    public static void registerPush(Application application, Activity activity, String jytId) {
        curJytId = jytId;
        PushHelper.registerPush(application, activity, jytId);
    }
}
