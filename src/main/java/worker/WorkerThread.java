/*
 * The semaphore starts with no permits, so acquire blocks until someone releases.
 */
package worker;

import java.util.concurrent.Semaphore;

/** A worker whose caller waits on the semaphore until a posted task is done (l_2 case 25). */
public final class WorkerThread {
    public final Semaphore semaphore = new Semaphore(0);
}
