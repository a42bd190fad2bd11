/*
 * Records whether collection ran (the cache was over its limit) and how many documents it removed.
 */
package local;

/** What one garbage collection did. */
public final class CleanupResult {
    public final boolean didRun;
    public final int documentsRemoved;

    CleanupResult(boolean didRun, int documentsRemoved) {
        this.didRun = didRun;
        this.documentsRemoved = documentsRemoved;
    }
}
