/*
 * Executor that hands every command on to y6.j_2.mainThreadExecutor instead of running it itself.
 */
package q5;

import java.util.concurrent.Executor;

/** Runs commands on the main thread. */
public final class o_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        y6.j_2.mainThreadExecutor.execute(command);
    }
}
