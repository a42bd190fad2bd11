/*
 * Holds the delay before the next stream start; error closes grow it and reset clears it.
 */
package remote;

/** The wait before a stream starts again: each error close doubles it, from 1 s up to 60 s. */
public final class Backoff {
    public long delayMs;

    void grow() {
        // Example: 0 becomes 1000, 1000 becomes 2000, and 40000 is capped at 60000.
        delayMs = Math.min(Math.max(delayMs * 2, 1000), 60_000);
    }

    /** The next start goes at once. */
    public void reset() {
        delayMs = 0;
    }
}
