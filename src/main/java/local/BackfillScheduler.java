/*
 * Runs index backfill passes on the local database; each pass passes a limit of 50 to the index
 * store and returns its count. delayMs is one mutable static shared by all instances.
 */
package local;

/** Writes missing index entries, a batch per pass. */
public final class BackfillScheduler {
    /** The pause between passes. */
    public static long delayMs = 60_000;
    private static final int MAX_ENTRIES_PER_PASS = 50;

    public final LocalDatabase persistence;

    public BackfillScheduler(LocalDatabase persistence) {
        this.persistence = persistence;
    }

    /** One pass; returns the number of documents it wrote index entries for. */
    public int backfill() {
        return persistence.indexStore.backfill(MAX_ENTRIES_PER_PASS);
    }
}
