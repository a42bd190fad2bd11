/*
 * Implements a future that completes only once. complete stores the outcome under the lock once,
 * then runs the listeners it took out. addListener queues a listener while the task is pending or
 * runs it at once if complete, and each listener is handed to its own executor. continueWith
 * chains a new task through a TaskCompletionSource.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A result that arrives later: completes once, with a value or an exception, then runs its listeners. */
public abstract class Task {
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;
    /**
     * Set to null on completion and used only while complete is false.
     */
    private List<Runnable> listeners = new ArrayList<>();

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** The value of a successful task; throws while pending or when the task failed. */
    public Object getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // Example: for a task that failed with an IOException, getResult throws a
                // RuntimeException wrapping it, while getException returns it directly.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** Completes the task once; returns false when it was already complete. */
    boolean complete(Object value, Exception error) {
        List<Runnable> pending;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            // Listeners are taken out under the lock and run after it is released, so the lock is
            // not held while executors are called.
            pending = listeners;
            listeners = null;
        }
        for (Runnable listener : pending) {
            listener.run();
        }
        return true;
    }

    /** Runs the listener on the executor when the task completes, or at once if it has. */
    public void addListener(Executor executor, Runnable listener) {
        // The listener always goes through its executor, whether it is queued or run at once.
        Runnable posted = () -> executor.execute(listener);
        synchronized (lock) {
            if (!complete) {
                listeners.add(posted);
                return;
            }
        }
        // Runs outside the lock on the caller's thread, which only hands the listener to the
        // executor.
        posted.run();
    }

    public Task continueWith(Executor executor, Continuation continuation) {
        TaskCompletionSource next = new TaskCompletionSource();
        addListener(executor, () -> {
            try {
                // The continuation gets this task even when it failed and decides from it; any
                // Exception it throws fails the next task.
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }
}
