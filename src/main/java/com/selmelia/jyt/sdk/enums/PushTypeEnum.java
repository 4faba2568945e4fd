/*
 * Vendor push channels, each with the int code that onToken passes to PushHelper and the server.
 */
package com.selmelia.jyt.sdk.enums;

public enum PushTypeEnum {
    GETUI(0), XIAOMI(1), HUAWEI(2), MEIZU(3), OPPO(4), VIVO(5);

    private final int value;

    PushTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
