/*
 * Runs each task synchronously on the calling thread, so by the time execute returns the task has
 * finished or its exception has propagated.
 */
package media;

import java.util.concurrent.Executor;

/** An executor chosen by kind: 1 runs each task at once on the calling thread. */
public final class InlineExecutor implements Executor {
    public final int kind;

    public InlineExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
