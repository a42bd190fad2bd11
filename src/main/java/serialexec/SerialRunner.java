/*
 * Holds the state of a serial task runner: the executor, a thread-safe task queue and a flag that
 * marks a drain in progress.
 */
package serialexec;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runs queued tasks one at a time on an executor (the drain is androidx.activity.d_2 kind 5). */
public final class SerialRunner {
    public final Executor executor;
    public final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** A drain is in progress. */
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialRunner(Executor executor) {
        this.executor = executor;
    }
}
