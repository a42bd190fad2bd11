/*
 * Shares one pool of five threads with an unbounded queue; core threads also time out after one
 * idle second, so an unused pool holds no threads.
 */
package g9;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TransactionExecutorHolder {
    /** Where transaction bodies run. */
    public static final ThreadPoolExecutor transactionExecutor = new ThreadPoolExecutor(5, 5, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    static {
        transactionExecutor.allowCoreThreadTimeOut(true);
    }
}
