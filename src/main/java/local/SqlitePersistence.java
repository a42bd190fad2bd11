/*
 * Names the database file from a database id and a persistence key, and deletes that file's set of
 * files on demand.
 */
package local;

import android.content.Context;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The local database of one database id and persistence key. */
public final class SqlitePersistence extends LocalDatabase {
    public SqlitePersistence(Context context, String databaseId, String persistenceKey) {
        super(context, fileName(databaseId, persistenceKey));
    }

    static String fileName(String databaseId, String persistenceKey) {
        // URL-encoding keeps each part within one file name: key "my app" and id "db/1" give
        // "firestore.my+app.db%2F1".
        return "firestore." + URLEncoder.encode(persistenceKey, StandardCharsets.UTF_8) + "."
                + URLEncoder.encode(databaseId, StandardCharsets.UTF_8);
    }

    /** Deletes the database file of this id and key, with its journal files. */
    public static void clearAll(Context context, String databaseId, String persistenceKey) throws datastore.DatastoreException {
        String path = context.getDatabasePath(fileName(databaseId, persistenceKey)).getPath();
        // Missing files are skipped; the first file that exists but cannot be deleted stops the
        // loop with an exception, leaving the later files in place.
        for (String suffix : new String[]{"", "-journal", "-wal", "-shm"}) {
            File file = new File(path + suffix);
            if (file.exists() && !file.delete()) {
                throw new datastore.DatastoreException("Failed to clear persistence: " + file, null);
            }
        }
    }
}
