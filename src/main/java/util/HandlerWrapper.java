/*
 * Thin wrapper over a Handler for posting work.
 */
package util;

import android.os.Handler;

/** Posts work to one thread's handler. */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable r) {
        // Returns the result of Handler.post, which is false when the looper is exiting.
        return handler.post(r);
    }
}
