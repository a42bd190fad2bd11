/*
 * A TaskCompletionSource whose addListener adapts a TaskListener to its task's completion, passing
 * the PendingTask itself so the listener can read its outcome.
 */
package async;

import java.util.concurrent.Executor;

/** A request's outcome that arrives later; set it with setResult or setException. */
public final class PendingTask extends tasks.TaskCompletionSource {
    /** Calls the listener on the executor once the task completes, or at once if it has. */
    public void addListener(Executor executor, TaskListener listener) {
        getTask().addListener(executor, () -> listener.onComplete(this));
    }
}
