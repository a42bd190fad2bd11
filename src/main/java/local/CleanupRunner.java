/*
 * Hands the collector the local database to work on.
 */
package local;

/** The local store the garbage collector works on. */
public final class CleanupRunner {
    public final LocalDatabase persistence;

    public CleanupRunner(LocalDatabase persistence) {
        this.persistence = persistence;
    }
}
