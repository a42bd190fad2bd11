package util;

import android.os.Build;

/** The device this runs on. */
public final class Environment {
    public static final String description =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private Environment() {
    }
}
