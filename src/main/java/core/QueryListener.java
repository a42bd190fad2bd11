/*
 * Turns the stored documents of one listen into snapshots for its observer. SyncEngine assigns the
 * target id and calls onDocuments when the listen starts and after each change. This class parses
 * each document's JSON, drops a result equal to the last one, and otherwise raises it.
 */
package core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One listen to the documents at a path (one document, or a collection's); raises a snapshot when they change. */
public final class QueryListener {
    public final String path;
    public final boolean document;
    public final g9.ListenOptions options;
    final SnapshotObserver observer;
    /** The target under which target_documents holds the documents this listen shows. */
    int targetId;
    /** The documents last raised, or null before the first snapshot. */
    private List<Map<String, Object>> last;

    public QueryListener(String path, boolean document, g9.ListenOptions options, SnapshotObserver observer) {
        this.path = path;
        this.document = document;
        this.options = options;
        this.observer = observer;
    }

    /** Raises a snapshot of the stored documents (path to JSON text), unless they are the ones last raised. */
    void onDocuments(Map<String, String> stored) {
        // Each document becomes {path, data}, in the stored map's iteration order.
        List<Map<String, Object>> documents = new ArrayList<>();
        try {
            for (Map.Entry<String, String> entry : stored.entrySet()) {
                Map<String, Object> document = new HashMap<>();
                document.put("path", entry.getKey());
                document.put("data", e6.BundleSerializer.fromJson(new JSONObject(entry.getValue())));
                documents.add(document);
            }
        } catch (JSONException error) {
            // Malformed JSON reaches the observer as an error with no snapshot, and last stays as
            // it was.
            observer.onEvent(null, error);
            return;
        }
        // List equality compares every document's path and data in order, so re-reading an
        // unchanged collection raises nothing; the first call always raises, even with no
        // documents.
        if (last != null && documents.equals(last)) {
            return;
        }
        last = documents;
        observer.onEvent(new Snapshot(path, documents), null);
    }

    /** A view snapshot: the documents ({path, data}) at the listened path. */
    public static final class Snapshot {
        public final String path;
        public final List<Map<String, Object>> documents;

        Snapshot(String path, List<Map<String, Object>> documents) {
            this.path = path;
            this.documents = documents;
        }
    }
}
