// Stand-in for the remote backend: a commit applies the writes to the documents the client reads.
package datastore;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Applies each commit's writes straight to the local database inside one "Commit" transaction,
 * stamping saves with the current time; an update of an absent document throws.
 */
public final class Datastore {
    private final local.LocalDatabase database;

    public Datastore(local.LocalDatabase database) {
        this.database = database;
    }

    /** Applies the writes ({type, path, data}) in order, all or none. */
    public void commit(List<Object[]> writes) {
        database.runTransaction("Commit", () -> {
            for (Object[] write : writes) {
                String path = (String) write[1];
                JSONObject data = write[2] == null ? null : new JSONObject((Map<?, ?>) write[2]);
                switch ((String) write[0]) {
                    case "set":
                        database.saveDocument(path, data.toString(), System.currentTimeMillis());
                        break;
                    case "update":
                        database.saveDocument(path, merge(database.readDocument(path), data, path), System.currentTimeMillis());
                        break;
                    case "delete":
                        database.deleteDocument(path);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown write: " + write[0]);
                }
            }
            return null;
        });
    }

    private static String merge(String stored, JSONObject changes, String path) {
        if (stored == null) {
            throw new IllegalStateException("No document to update: " + path);
        }
        return model.BatchRecord.merge(stored, changes);
    }
}
