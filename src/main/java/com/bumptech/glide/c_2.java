/*
 * Two unrelated static helpers: one upper-cases a country code and the other measures a server's
 * delay through a newly built core.
 */
package com.bumptech.glide;

/**
 * Static helpers: an upper-cased country code, and a v2ray server's delay.
 */
public final class c_2 {
    /** Upper-cases a country code (locale-independent); null stays null. */
    public static String upperCaseCountryCode(String code) {
        // Locale.US makes the result independent of the device locale, so "us" gives "US" even
        // under locales with special casing rules for i.
        return code == null ? null : code.toUpperCase(java.util.Locale.US);
    }

    /** A v2ray server's delay in ms: url measured through a core made from config. */
    public static long measureDelay(String config, String url) throws Exception {
        // Builds a new core from the config on every call; any exception from it goes to the
        // caller.
        return new libv2ray.CoreController(config).measureDelay(url);
    }
}
