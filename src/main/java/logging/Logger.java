/*
 * Filters messages by a shared minimum level and writes them to Android's log.
 */
package logging;

import android.util.Log;

/** The cloud database client's log: level 1 is debug, 2 is warning. */
public final class Logger {
    /** The lowest level written. */
    public static volatile int level = 2;

    private Logger() {
    }

    public static boolean isDebugEnabled() {
        return level <= 1;
    }

    public static void log(int messageLevel, String tag, String format, Object... args) {
        // With the default level 2, a level-1 message returns here before any formatting.
        if (messageLevel < level) {
            return;
        }
        String message = String.format(format, args);
        // Level 1 or lower goes to Log.d; any higher level goes to Log.w.
        if (messageLevel <= 1) {
            Log.d(tag, message);
        } else {
            Log.w(tag, message);
        }
    }
}
