/*
 * Holds a cached AudioManager and a state-check helper.
 */
package support;

import android.media.AudioManager;

/** Static helpers shared by the media code. */
public final class Helpers {
    /** The AudioManager, fetched once on a background thread (l_2 case 16). */
    public static AudioManager audioManager;

    private Helpers() {
    }

    /** Throws IllegalStateException(message) unless the condition holds. */
    public static void checkState(String message, boolean condition) {
        // Forwards to checks.Verify.check with the same argument order.
        checks.Verify.check(message, condition);
    }
}
