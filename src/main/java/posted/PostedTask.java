package posted;

import android.app.Application;

import recreate.RecreateCallbacks;

/** A posted step chosen by kind: 4 sets the callbacks' token, 5 unregisters the callbacks (flag is unused). */
public final class PostedTask implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;

    public PostedTask(int kind, Object a, Object b, boolean flag) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((RecreateCallbacks) a).token = b;
                return;
            default:
                ((Application) a).unregisterActivityLifecycleCallbacks((RecreateCallbacks) b);
        }
    }
}
