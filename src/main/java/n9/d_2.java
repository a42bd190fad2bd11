package n9;

import java.util.concurrent.Executor;

/** The work queue as an Executor. */
public final class d_2 implements Executor {
    public final asyncqueue.WorkQueue queue;

    public d_2(asyncqueue.WorkQueue queue) {
        this.queue = queue;
    }

    @Override
    public void execute(Runnable command) {
        queue.enqueue(command);
    }
}
