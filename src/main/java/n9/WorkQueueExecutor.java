/*
 * Adapts a work queue to Executor: execute only enqueues the command and leaves running it to the
 * queue.
 */
package n9;

import java.util.concurrent.Executor;

/** The work queue as an Executor. */
public final class WorkQueueExecutor implements Executor {
    public final asyncqueue.WorkQueue queue;

    public WorkQueueExecutor(asyncqueue.WorkQueue queue) {
        this.queue = queue;
    }

    @Override
    public void execute(Runnable command) {
        queue.enqueue(command);
    }
}
