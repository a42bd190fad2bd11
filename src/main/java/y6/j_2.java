/*
 * Posts each command to the main looper, so it runs later rather than inline.
 */
package y6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j_2 {
    /** Runs on the main thread. */
    public static final Executor mainThreadExecutor = command -> new Handler(Looper.getMainLooper()).post(command);
}
