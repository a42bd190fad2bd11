/*
 * Lifecycle callbacks that watch one activity across a recreation. If that activity is destroyed
 * before it ever started, the next pause of an activity whose token matches the stored token posts
 * a reflectively found stop call at the front of the main handler's queue. The stop is queued at
 * most once, and the token is cleared afterwards.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Watches the activity being recreated and queues its stop if it is paused without being stopped. */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    private Activity activity;
    /** The token of the activity being recreated (set by posted.PostedTask kind 4). */
    public Object token;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (a == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            // Drops the reference, so this callback no longer holds on to the destroyed activity.
            activity = null;
            destroyed = true;
        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        // Acts only after the watched activity was destroyed without having started, and only
        // once.
        if (!destroyed || started || stopQueued) {
            return;
        }
        try {
            Object activityToken = RecreateHelper.tokenField.get(a);
            // The paused activity must carry the exact token object set by PostedTask; a null
            // token never matches.
            if (activityToken == null || activityToken != token) {
                return;
            }
            Object activityThread = RecreateHelper.mainThreadField.get(a);
            // Posted at the front of the queue, so the stop runs before messages that are already
            // queued.
            RecreateHelper.mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (RecreateHelper.stopMethodThreeArgs != null) {
                        RecreateHelper.stopMethodThreeArgs.invoke(activityThread, activityToken, false, "AppCompat recreation");
                    } else {
                        RecreateHelper.stopMethodTwoArgs.invoke(activityThread, activityToken, false);
                    }
                } catch (ReflectiveOperationException e) {
                    // A failed reflective call surfaces as a RuntimeException on the handler's
                    // thread.
                    throw new RuntimeException(e);
                }
            });
            stopQueued = true;
            token = null;
        } catch (IllegalAccessException e) {
            // The token could not be read: no stop is queued.
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }
}
