package com.selmelia.jyt.tool.entity;

/**
 * Environment values that the app sets before it registers push.
 */
public class JytEnvConfigs {
    private static final JytEnvConfigs instance = new JytEnvConfigs();
    private String open;
    private String pushVersion;
    private String deviceId;

    public static JytEnvConfigs getInstance() {
        return instance;
    }

    /**
     * Base url of the open server, without a trailing slash.
     */
    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getPushVersion() {
        return pushVersion;
    }

    public void setPushVersion(String pushVersion) {
        this.pushVersion = pushVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
