package n9;

/** The cloud database client's async queue. */
public final class f_2 extends asyncqueue.WorkQueue {
    public final d_2 queueExecutor = (d_2) executor;

    public void enqueueAndForget(Runnable task) {
        enqueue(task);
    }
}
