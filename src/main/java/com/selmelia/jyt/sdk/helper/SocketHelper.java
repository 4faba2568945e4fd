package com.selmelia.jyt.sdk.helper;

public class SocketHelper {
    /**
     * The last token a vendor push client handed back.
     */
    public static String pushToken;
}
