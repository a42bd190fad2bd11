/*
 * Turns each observer callback into a map for the sink. An error goes to the sink and cancels the
 * owning FirestoreQueryListener. A snapshot becomes an event whose content depends on kind, and
 * both event shapes get the same metadata map.
 */
package d9;

import java.util.HashMap;
import java.util.Map;

/** Sends snapshots to the sink as Dart reads them: kind 2 a document's, kind 3 a query's. */
public final class SnapshotEventSender implements core.SnapshotObserver {
    public final Object streamHandler;
    public final int kind;
    public final Object sink;

    public SnapshotEventSender(Object owner, int kind, Object sink) {
        this.streamHandler = owner;
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public void onEvent(Object value, Exception error) {
        kb.g_2 sink = (kb.g_2) this.sink;
        // Errors return here, before the value is cast, so kind is never consulted for them.
        if (error != null) {
            sink.b("firebase_firestore", error.getMessage(), com.bumptech.glide.d_2.failureDetails(error));
            sink.a();
            ((app.firestore.FirestoreQueryListener) streamHandler).onCancel();
            return;
        }
        core.QueryListener.Snapshot snapshot = (core.QueryListener.Snapshot) value;
        // No backend feeds the watch stream: every snapshot comes from the local cache, with no pending writes.
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("isFromCache", true);
        metadata.put("hasPendingWrites", false);
        Map<String, Object> event = new HashMap<>();
        switch (kind) {
            case 2:
                // An empty document snapshot still yields an event, holding only path and
                // metadata.
                if (!snapshot.documents.isEmpty()) {
                    // Fields are copied before path is put, so a document field named path is
                    // overwritten by the snapshot's path.
                    event.putAll(snapshot.documents.get(0));
                }
                event.put("path", snapshot.path);
                break;
            default:
                event.put("documents", snapshot.documents);
        }
        event.put("metadata", metadata);
        sink.c(event);
    }
}
