package com.selmelia.andframe.bigapple.utils;

public class Validators {

    /**
     * True for null, an empty string or one of only white space.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
