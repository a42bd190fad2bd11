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
    public final g9.h options;
    final SnapshotObserver observer;
    private List<Map<String, Object>> last = new ArrayList<>();
    private boolean raised;

    public QueryListener(String path, boolean document, g9.h options, SnapshotObserver observer) {
        this.path = path;
        this.document = document;
        this.options = options;
        this.observer = observer;
    }

    /** Raises a snapshot of the stored documents (path to JSON text), unless they are the ones last raised. */
    void onDocuments(Map<String, String> stored) {
        List<Map<String, Object>> documents = new ArrayList<>();
        try {
            for (Map.Entry<String, String> entry : stored.entrySet()) {
                Map<String, Object> document = new HashMap<>();
                document.put("path", entry.getKey());
                document.put("data", e6.b_2.fromJson(new JSONObject(entry.getValue())));
                documents.add(document);
            }
        } catch (JSONException error) {
            observer.onEvent(null, error);
            return;
        }
        if (raised && documents.equals(last)) {
            return;
        }
        List<Map<String, Object>> changes = new ArrayList<>();
        for (int i = 0; i < documents.size(); i++) {
            int oldIndex = indexOf(last, documents.get(i).get("path"));
            if (oldIndex < 0 || !last.get(oldIndex).equals(documents.get(i))) {
                changes.add(change(oldIndex < 0 ? "added" : "modified", documents.get(i), oldIndex, i));
            }
        }
        for (int i = 0; i < last.size(); i++) {
            if (indexOf(documents, last.get(i).get("path")) < 0) {
                changes.add(change("removed", last.get(i), i, -1));
            }
        }
        raised = true;
        last = documents;
        observer.onEvent(new Snapshot(path, documents, changes), null);
    }

    private static int indexOf(List<Map<String, Object>> documents, Object path) {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).get("path").equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private static Map<String, Object> change(String type, Map<String, Object> document, int oldIndex, int newIndex) {
        Map<String, Object> change = new HashMap<>();
        change.put("type", type);
        change.put("path", document.get("path"));
        change.put("oldIndex", oldIndex);
        change.put("newIndex", newIndex);
        return change;
    }

    /** A view snapshot: the documents ({path, data}) at the listened path and how they changed. */
    public static final class Snapshot {
        public final String path;
        public final List<Map<String, Object>> documents;
        public final List<Map<String, Object>> changes;

        Snapshot(String path, List<Map<String, Object>> documents, List<Map<String, Object>> changes) {
            this.path = path;
            this.documents = documents;
            this.changes = changes;
        }
    }
}
