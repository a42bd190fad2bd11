/*
 * Keeps a FIFO of tasks and hands the oldest to the executor each time scheduleNext is called. The
 * next task starts only when scheduleNext is called again, so tasks reach the executor one at a
 * time.
 */
package app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Hands queued tasks (each wrapped as l_2 kind 7) to an executor one after another. */
public final class SerialExecutor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    /** Hands the next queued task, if any, to the executor. */
    public synchronized void scheduleNext() {
        // poll returns null on an empty queue, so a call with nothing queued does nothing.
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
