/*
 * Runs work on a single daemon thread made by a one-thread scheduled pool. enqueue and
 * enqueueAfterDelay both wrap tasks in run, which posts any throwable to the main looper. Delayed
 * tasks are also listed with their TimerKind until removeDelayedTask drops them, so
 * containsDelayedTask can tell whether one of a kind is pending. verifyIsCurrentThread lets
 * callers check that they are on the queue's thread.
 */
package asyncqueue;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.v0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs tasks one at a time, in order, on its own thread; delayed tasks run there too. */
public class WorkQueue {
    /**
     * volatile, so other threads see the thread the factory stored when they call
     * verifyIsCurrentThread.
     */
    private volatile Thread thread;
    private final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1, runnable -> {
        // The pool has one core thread, and every task runs on it; it is a daemon thread, so it
        // does not keep the process alive.
        thread = new Thread(runnable, "WorkQueue");
        thread.setDaemon(true);
        return thread;
    });
    public final Executor executor = new n9.WorkQueueExecutor(this);
    /**
     * Each entry is {TimerKind, v0_2}, guarded by the list's own monitor.
     */
    final List<Object[]> delayedTasks = new ArrayList<>();

    /** Runs the task on the queue's thread; a failure is raised on the main thread. */
    public void enqueue(Runnable task) {
        scheduler.execute(() -> run(task));
    }

    private static void run(Runnable task) {
        try {
            task.run();
        } catch (Throwable error) {
            // Every throwable is caught here and posted, wrapped in d_2 kind 26, to the main
            // looper, so this thread lives on and later tasks still run.
            new Handler(Looper.getMainLooper()).post(new androidx.activity.d_2(26, error));
        }
    }

    /** Runs the task on the queue's thread after the delay; a failure is raised on the main thread. */
    public v0_2 enqueueAfterDelay(TimerKind kind, long delayMs, Runnable task) {
        v0_2 delayed = new v0_2();
        delayed.a = task;
        delayed.c = this;
        // The entry and the future are set under the lock, and the scheduled body takes the same
        // lock first, so even a zero delay cannot start the task before delayed.b holds its
        // future.
        synchronized (delayedTasks) {
            delayedTasks.add(new Object[]{kind, delayed});
            delayed.b = scheduler.schedule(() -> {
                synchronized (delayedTasks) {
                    // waits until the future above is stored
                }
                // Goes through run, so a failure reaches the main thread just as for enqueued
                // tasks.
                run(new androidx.activity.d_2(27, delayed));
            }, delayMs, TimeUnit.MILLISECONDS);
        }
        return delayed;
    }

    /** Forgets a delayed task that has run or was cancelled. */
    public void removeDelayedTask(v0_2 delayed) {
        synchronized (delayedTasks) {
            // Matches by identity, so only this task's entry is removed.
            delayedTasks.removeIf(entry -> entry[1] == delayed);
        }
    }

    public boolean containsDelayedTask(TimerKind kind) {
        synchronized (delayedTasks) {
            // Compares kinds with ==.
            return delayedTasks.stream().anyMatch(entry -> entry[0] == kind);
        }
    }

    public void verifyIsCurrentThread() {
        // Before the pool has made its thread, thread is null, so this throws for every caller.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the work queue's thread: " + Thread.currentThread().getName());
        }
    }
}
