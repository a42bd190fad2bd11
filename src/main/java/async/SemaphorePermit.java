/*
 * Ties a permit to the semaphore it was taken from, so the permit can go back to that same
 * semaphore when the task ends.
 */
package async;

import java.util.concurrent.Semaphore;

/** A permit taken from a semaphore; it is released when the task ends (l_2 case 23). */
public final class SemaphorePermit implements Permit {
    public final Semaphore semaphore;

    public SemaphorePermit(Semaphore semaphore) {
        this.semaphore = semaphore;
    }
}
