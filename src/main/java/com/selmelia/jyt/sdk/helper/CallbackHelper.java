package com.selmelia.jyt.sdk.helper;

public class CallbackHelper {
    /**
     * Set by the app; PushHelper calls it on the main thread.
     */
    public static PushCallback sPushCallback;

    public interface PushCallback {
        void getPushToken(boolean success, String token, int pushType, String errorMsg);

        void bind(boolean success, String msg);

        void unbind(boolean success, String msg);
    }
}
