/*
 * Reads documents one key at a time through the database, so the result has exactly one entry per
 * requested key.
 */
package local;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Reads stored documents by key. */
public final class DocumentReader {
    private final LocalDatabase database;

    DocumentReader(LocalDatabase database) {
        this.database = database;
    }

    /** Every key maps to its document's JSON text, or to null when no document is stored. */
    public Map<String, String> readAll(Set<String> keys) {
        Map<String, String> documents = new HashMap<>();
        for (String key : keys) {
            // HashMap accepts null values, so a missing document still appears as a key.
            documents.put(key, database.readDocument(key));
        }
        return documents;
    }
}
