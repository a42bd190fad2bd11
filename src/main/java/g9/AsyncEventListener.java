/*
 * Wraps an observer so each event runs as a task on the executor. muted is checked when the task
 * runs, not when it is queued, so muting also drops events already queued. Being volatile, a mute
 * from another thread is seen by the executor.
 */
package g9;

import java.util.concurrent.Executor;

/** Hands each event to the inner listener on the executor, until muted. */
public final class AsyncEventListener implements core.SnapshotObserver {
    private final Executor executor;
    private final core.SnapshotObserver inner;
    private volatile boolean muted;

    public AsyncEventListener(Executor executor, core.SnapshotObserver inner) {
        this.executor = executor;
        this.inner = inner;
    }

    @Override
    public void onEvent(Object value, Exception error) {
        executor.execute(() -> {
            if (!muted) {
                inner.onEvent(value, error);
            }
        });
    }

    public void mute() {
        muted = true;
    }
}
