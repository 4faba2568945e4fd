package com.selmelia.jyt.tool.common;

import com.selmelia.jyt.tool.utils.OSUtils;

public class AppConstants {
    public static final String deviceType = "android";

    /**
     * Read from the device on each call.
     */
    public static OSUtils.ROM_TYPE getRomType() {
        return OSUtils.getRomType();
    }
}
