/*
 * Runnable whose kind picks one of two steps for a recreation watcher.
 */
package posted;

import android.app.Application;

import recreate.RecreateCallbacks;

/** A posted step chosen by kind: 4 sets the callbacks' token, 5 unregisters the callbacks (flag is unused). */
public final class PostedTask implements Runnable {
    private final int kind;
    private final Object target;
    private final Object argument;

    public PostedTask(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            // Sets the token that RecreateCallbacks compares against in onActivityPaused.
            case 4:
                ((RecreateCallbacks) target).token = argument;
                return;
            // Every kind but 4 lands here: target must be the Application and argument the
            // RecreateCallbacks to unregister, or the casts throw ClassCastException.
            default:
                ((Application) target).unregisterActivityLifecycleCallbacks((RecreateCallbacks) argument);
        }
    }
}
