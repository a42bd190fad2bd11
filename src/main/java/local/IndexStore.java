/*
 * Keeps field-index definitions in index_configuration, with each index's field list stored as one
 * comma-joined string, and fills index_entries from stored documents. addFieldIndex and
 * deleteFieldIndex change the definitions. LocalDatabase.saveDocument and deleteDocument drop a
 * document's entries, and backfill later writes whatever entries are still missing for any
 * configured index.
 */
package local;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The configured field indexes and the index entries written for stored documents. */
public final class IndexStore {
    private final LocalDatabase database;

    IndexStore(LocalDatabase database) {
        this.database = database;
    }

    public List<FieldIndex> getFieldIndexes() {
        List<FieldIndex> indexes = new ArrayList<>();
        // Splits the stored text back on commas, so "a,b" gives ["a", "b"]; indexes come back in
        // index_id order.
        database.query("SELECT collection_group, fields FROM index_configuration ORDER BY index_id").forEachRow(
                row -> indexes.add(new FieldIndex(row.getString(0), Arrays.asList(row.getString(1).split(",")))));
        return indexes;
    }

    public void addFieldIndex(FieldIndex index) {
        database.execute("INSERT INTO index_configuration (collection_group, fields) VALUES (?, ?)",
                index.collectionGroup, String.join(",", index.fields));
    }

    /** Removes the index and its entries. */
    public void deleteFieldIndex(FieldIndex index) {
        String ids = "SELECT index_id FROM index_configuration WHERE collection_group = ? AND fields = ?";
        // Matching uses the same comma-joined text that addFieldIndex wrote, so the fields must be
        // in exactly the same order.
        String fields = String.join(",", index.fields);
        // Entries are deleted first because their index ids are found through the configuration
        // row; deleting that row first would leave the entries behind.
        database.execute("DELETE FROM index_entries WHERE index_id IN (" + ids + ")", index.collectionGroup, fields);
        database.execute("DELETE FROM index_configuration WHERE collection_group = ? AND fields = ?", index.collectionGroup, fields);
    }

    /**
     * Writes up to max missing index entries (the indexed fields' values as a JSON array), oldest
     * documents first, and returns the number of documents it wrote them for.
     */
    public int backfill(int max) {
        List<Object[]> entries = new ArrayList<>();
        // Each row is one index paired with one document of its collection group that has no entry
        // yet, so max limits entries, not documents.
        try (Cursor row = database.query("SELECT c.index_id, c.fields, d.path, d.data FROM index_configuration c"
                + " JOIN documents d ON d.collection_group = c.collection_group WHERE NOT EXISTS"
                + " (SELECT 1 FROM index_entries e WHERE e.index_id = c.index_id AND e.path = d.path)"
                + " ORDER BY d.read_time LIMIT ?", max).openCursor()) {
            while (row.moveToNext()) {
                JSONObject document = new JSONObject(row.getString(3));
                JSONArray value = new JSONArray();
                for (String field : row.getString(1).split(",")) {
                    value.put(document.opt(field));
                }
                entries.add(new Object[]{row.getLong(0), row.getString(2), value.toString()});
            }
        } catch (JSONException error) {
            // Stored document text that is not valid JSON aborts the whole backfill before
            // anything is inserted.
            throw new IllegalStateException(error);
        }
        // All rows are read and the cursor is closed before any insert runs.
        for (Object[] entry : entries) {
            database.execute("INSERT INTO index_entries (index_id, path, value) VALUES (?, ?, ?)", entry);
        }
        // Counts distinct paths: one document missing entries for two indexes gives two inserts
        // but a result of 1.
        return (int) entries.stream().map(entry -> entry[1]).distinct().count();
    }
}
