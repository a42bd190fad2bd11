/*
 * Collects least-recently-read documents once the documents table holds more than cacheSizeBytes.
 * collect sums the data lengths and returns a not-run result if they fit. Otherwise it walks
 * documents held by no target, oldest read first, and marks each until the running total fits. It
 * deletes the marked paths only after the walk.
 */
package local;

import java.util.ArrayList;
import java.util.List;

/** Least-recently-read garbage collection of cached documents above a cache size. */
public final class CleanupPolicy {
    /** The delay before each collection. */
    public static long initialDelayMs = 60_000;

    /** The cache size, in bytes of document data, above which documents are collected. */
    public final long cacheSizeBytes;

    public CleanupPolicy(long cacheSizeBytes) {
        this.cacheSizeBytes = cacheSizeBytes;
    }

    /** Removes documents that no target holds, oldest read first, until the cache fits. */
    public CleanupResult collect(CleanupRunner runner) {
        LocalDatabase database = runner.persistence;
        long[] size = {0};
        // COALESCE turns the NULL sum of an empty table into 0.
        database.query("SELECT COALESCE(SUM(length(data)), 0) FROM documents").forEachRow(row -> size[0] = row.getLong(0));
        if (size[0] <= cacheSizeBytes) {
            return new CleanupResult(false, 0);
        }
        List<String> removed = new ArrayList<>();
        database.query("SELECT path, length(data) FROM documents WHERE path NOT IN (SELECT path FROM target_documents)"
                + " ORDER BY read_time").forEachRow(row -> {
            // With 1000 bytes against a 600 limit and unheld documents of 300, 200 and 100 bytes,
            // the first two go and 500 remain.
            if (size[0] > cacheSizeBytes) {
                removed.add(row.getString(0));
                size[0] -= row.getLong(1);
            }
        });
        for (String path : removed) {
            database.deleteDocument(path);
        }
        return new CleanupResult(true, removed.size());
    }
}
