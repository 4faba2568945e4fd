/*
 * Guesses the ROM family from the device maker alone; AppConstants.getRomType forwards to it on
 * each call.
 */
package com.selmelia.jyt.tool.utils;

import android.os.Build;

import java.util.Locale;

public class OSUtils {

    public enum ROM_TYPE {
        /**
         * getName gives a display name only; getRomType matches on the maker, never on these
         * names.
         */
        MIUI("MIUI"), EMUI("EMUI"), FLYME("Flyme"), OPPO("ColorOS"), VIVO("Funtouch OS"), OTHER("Android");

        private final String name;

        ROM_TYPE(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Tells the ROM from the device's maker.
     */
    public static ROM_TYPE getRomType() {
        // A null maker becomes empty and falls to OTHER; lowercasing with Locale.ROOT lets
        // "HUAWEI" match huawei and give EMUI, and any maker not listed gives OTHER.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (manufacturer) {
            case "xiaomi":
                return ROM_TYPE.MIUI;
            case "huawei":
                return ROM_TYPE.EMUI;
            case "meizu":
                return ROM_TYPE.FLYME;
            case "oppo":
                return ROM_TYPE.OPPO;
            case "vivo":
                return ROM_TYPE.VIVO;
            default:
                return ROM_TYPE.OTHER;
        }
    }
}
