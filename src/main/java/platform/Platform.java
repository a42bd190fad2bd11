/*
 * Checks the Android version that decides how delivery is done.
 */
package platform;

import android.os.Build;

public final class Platform {
    private Platform() {
    }

    /** From Android O a background service start can answer 402, so delivery falls back to binding. */
    public static boolean isSupported() {
        // True on API level 26 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
