/*
 * Looks up, once during class initialization, the hidden platform members needed to recreate an
 * activity and exposes them as static fields. Each lookup swallows any failure and yields null, so
 * callers must null-check every field before using it. Nothing is retried later.
 */
package recreate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** The reflective pieces for recreating an activity below API 28; each is null if not found. */
public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * getDeclaredField searches only Activity itself, not its superclasses.
     */
    public static final Field mainThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    /**
     * Both performStopActivity signatures are tried, so on a given release either one, both or
     * neither may resolve.
     */
    public static final Method stopMethodThreeArgs = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method stopMethodTwoArgs = method("performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up only on API 26 and 27. On every other level this stays null and no lookup is made.
     */
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private RecreateHelper() {
    }

    private static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        try {
            // The class is found by name at run time, so a missing class also ends in null.
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
