package n9;

/** The cloud database client's async queue. */
public final class AsyncQueue extends asyncqueue.WorkQueue {
    /**
     * The inherited executor is cast at construction, so it must be a WorkQueueExecutor.
     */
    public final WorkQueueExecutor queueExecutor = (WorkQueueExecutor) executor;

    public void enqueueAndForget(Runnable task) {
        enqueue(task);
    }
}
