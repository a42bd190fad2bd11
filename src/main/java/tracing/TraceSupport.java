package tracing;

import android.os.Build;

/** Trace support level: the platform API level. */
public final class TraceSupport {
    public static int flag = Build.VERSION.SDK_INT;
}
