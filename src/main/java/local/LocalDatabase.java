/*
 * Wraps one SQLite file. The constructor creates every missing table, and query, execute and
 * runTransaction then give the other stores their access. Documents are kept as JSON text keyed by
 * path, along with their parent collection and collection group, so collection reads and index
 * backfills can find them. Saving or deleting a document also drops its index entries, which
 * IndexStore.backfill rebuilds later. The per-user methods hand out the shared index store, a new
 * overlay store on each call, and a mutation store for the user.
 */
package local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** The client's one SQLite database: its schema, transactions, queries and stored documents. */
public class LocalDatabase {
    /**
     * Each statement uses IF NOT EXISTS, so running them on every open leaves existing tables and
     * their data unchanged.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS data_migrations (migration_name TEXT PRIMARY KEY)",
        "CREATE TABLE IF NOT EXISTS mutation_queues (uid TEXT PRIMARY KEY, last_stream_token BLOB)",
        "CREATE TABLE IF NOT EXISTS mutations (uid TEXT, batch_id INTEGER, mutations TEXT, PRIMARY KEY (uid, batch_id))",
        "CREATE TABLE IF NOT EXISTS documents (path TEXT PRIMARY KEY, collection TEXT, collection_group TEXT, data TEXT, read_time INTEGER)",
        "CREATE TABLE IF NOT EXISTS target_documents (target_id INTEGER, path TEXT, PRIMARY KEY (target_id, path))",
        "CREATE TABLE IF NOT EXISTS document_overlays (uid TEXT, path TEXT, largest_batch_id INTEGER, overlay TEXT, PRIMARY KEY (uid, path))",
        "CREATE TABLE IF NOT EXISTS index_configuration (index_id INTEGER PRIMARY KEY, collection_group TEXT, fields TEXT)",
        "CREATE TABLE IF NOT EXISTS index_entries (index_id INTEGER, path TEXT, value TEXT, PRIMARY KEY (index_id, path))",
        "CREATE TABLE IF NOT EXISTS bundles (bundle_id TEXT PRIMARY KEY, schema_version INTEGER, create_time_seconds INTEGER, create_time_nanos INTEGER, total_documents INTEGER, total_bytes INTEGER)",
    };

    final SQLiteDatabase db;
    public final DocumentReader documentReader = new DocumentReader(this);
    /** Field indexes and their entries are shared by all users. */
    public final IndexStore indexStore = new IndexStore(this);

    /** Opens (creating if needed) the database file of this name in the app's database directory. */
    public LocalDatabase(Context context, String fileName) {
        db = context.openOrCreateDatabase(fileName, Context.MODE_PRIVATE, null);
        for (String table : SCHEMA) {
            db.execSQL(table);
        }
    }

    /** Runs body in one transaction and returns its value; an exception rolls back and propagates. */
    public Object runTransaction(String label, Supplier body) {
        // Written at level 1, so it appears only when Logger.level is 1 or lower.
        logging.Logger.log(1, "LocalDatabase", "Starting transaction: %s", label);
        db.beginTransaction();
        try {
            Object result = body.get();
            // Marked successful only after body returns; if body throws, endTransaction in the
            // finally block rolls everything back.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public SqlQuery query(String sql, Object... args) {
        return new SqlQuery(db, sql, args);
    }

    public void execute(String sql, Object... args) {
        db.execSQL(sql, args);
    }

    /** Stores a document (its fields as JSON text); its index entries are dropped so a backfill redoes them. */
    public void saveDocument(String path, String json, long readTime) {
        // For path "rooms/a/messages/m1" the collection is "rooms/a/messages" and the group is
        // "messages"; a path with no slash throws StringIndexOutOfBoundsException.
        String collection = path.substring(0, path.lastIndexOf('/'));
        // INSERT OR REPLACE on the path key overwrites the row of a document that is already
        // stored.
        execute("INSERT OR REPLACE INTO documents (path, collection, collection_group, data, read_time) VALUES (?, ?, ?, ?, ?)",
                path, collection, collection.substring(collection.lastIndexOf('/') + 1), json, readTime);
        execute("DELETE FROM index_entries WHERE path = ?", path);
    }

    /** The JSON text of the stored document, or null when none is stored. */
    public String readDocument(String path) {
        try (Cursor row = query("SELECT data FROM documents WHERE path = ?", path).openCursor()) {
            // path is the primary key, so at most one row comes back.
            return row.moveToNext() ? row.getString(0) : null;
        }
    }

    /** The documents directly in a collection, path to JSON text, ordered by path. */
    public Map<String, String> readCollection(String collectionPath) {
        Map<String, String> documents = new LinkedHashMap<>();
        query("SELECT path, data FROM documents WHERE collection = ? ORDER BY path", collectionPath)
                .forEachRow(row -> documents.put(row.getString(0), row.getString(1)));
        return documents;
    }

    public void deleteDocument(String path) {
        execute("DELETE FROM documents WHERE path = ?", path);
        // Also drops the document's index entries, so no index keeps values for a document that is
        // gone.
        execute("DELETE FROM index_entries WHERE path = ?", path);
    }

    /** The user's queue of pending mutation batches. */
    public MutationStore mutationStoreFor(auth.UserKey user, IndexStore indexStore) {
        androidx.recyclerview.widget.b_2 store = new androidx.recyclerview.widget.b_2();
        store.b = this;
        store.c = user.uid;
        return store;
    }

    public IndexStore indexStoreFor(auth.UserKey user) {
        // Returns the same instance for every user, whatever user is passed.
        return indexStore;
    }

    public OverlayStore overlayStoreFor(auth.UserKey user) {
        // Creates a new store on each call; stores for the same uid share their rows.
        return new OverlayStore(this, user.uid);
    }
}
