package app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Hands queued tasks (each wrapped as l_2 kind 7) to an executor one after another. */
public final class SerialExecutor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    /** The task handed on last, or null. */
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    /** Hands the next queued task, if any, to the executor. */
    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
