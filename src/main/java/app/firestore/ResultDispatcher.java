/*
 * Hands a result map to a callback when run; TaskResultCallback posts it to the main thread. Mode
 * 0 calls c(result) and then a() on the callback. Any other mode calls only c(result).
 */
package app.firestore;

import java.util.HashMap;

import kb.g_2;

public final class ResultDispatcher implements Runnable {
    public final HashMap<String, Object> result;
    public final g_2 callback;
    public final int mode;

    public ResultDispatcher(final g_2 callback, final HashMap<String, Object> result, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.callback.c(this.result);
                this.callback.a();
                break;
            default:
                this.callback.c(this.result);
        }
    }
}
