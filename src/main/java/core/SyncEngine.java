/*
 * Serves listens from the local database and refreshes them after writes. listen gives each
 * QueryListener a new target id, registers it and raises its first snapshot. read records the
 * paths a listen shows in target_documents. loadBundle and a committed transaction write to the
 * database, then call raiseSnapshots, which re-reads every listen and notifies the in-sync
 * observers. Transactions continue on the given queue's executor.
 */
package core;

import android.database.Cursor;

import com.google.firebase.firestore.FirebaseFirestoreException;

import d9.BundleLoadTask;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONObject;

/** Keeps the listens fed from the local store: loads bundles into it and commits transactions through the backend. */
public final class SyncEngine {
    public final local.LocalStore localStore;
    /** Batch id to the completion sources waiting for the writes up to that batch. */
    public final java.util.HashMap<Integer, java.util.List<tasks.TaskCompletionSource>> pendingWriteCallbacks = new java.util.HashMap<>();
    /** The connection to the backend; the client sets it when it is built. */
    public remote.RemoteStore remoteStore;
    final local.LocalDatabase database;
    final registry.ListenerRegistry registry;
    final datastore.Datastore datastore;
    /** The target id given to the last listen. */
    private int lastTargetId;

    public SyncEngine(local.LocalStore localStore, registry.ListenerRegistry registry) {
        this.localStore = localStore;
        this.database = localStore.persistence;
        this.registry = registry;
        this.datastore = new datastore.Datastore(database);
        // No listen outlives its process: rows an earlier process left would keep their documents for good.
        database.execute("DELETE FROM target_documents");
    }

    public void listen(QueryListener listener) {
        listener.targetId = ++lastTargetId;
        registry.queries.add(listener);
        // The first snapshot is raised at once from what is already stored.
        listener.onDocuments(read(listener));
    }

    public void stopListening(QueryListener listener) {
        registry.queries.remove(listener);
        // Dropping the target's rows stops this listen from holding its documents.
        database.execute("DELETE FROM target_documents WHERE target_id = ?", listener.targetId);
    }

    /** The backend acknowledged a batch: it leaves the queue, and the writes awaited up to it are done. */
    public void acknowledgeBatch(int batchId) {
        localStore.mutationQueue.removeBatch(batchId);
        // remove yields null when no one is waiting on this batch.
        java.util.List<tasks.TaskCompletionSource> waiting = pendingWriteCallbacks.remove(batchId);
        if (waiting != null) {
            waiting.forEach(source -> source.setResult(null));
        }
    }

    /** Gives every listen the documents now stored at its path, then tells the in-sync observers. */
    void raiseSnapshots() {
        for (QueryListener listener : registry.queries) {
            listener.onDocuments(read(listener));
        }
        // In-sync observers are told only after every listen has its snapshot.
        registry.raiseSnapshotsInSync();
    }

    /** The documents stored at the listen's path; its target holds them, so garbage collection keeps them. */
    private Map<String, String> read(QueryListener listener) {
        // A document listen starts from an empty map and adds the document only if it exists, so a
        // missing document yields an empty snapshot; a collection listen takes readCollection's
        // map as it is.
        Map<String, String> stored = listener.document ? new LinkedHashMap<>() : database.readCollection(listener.path);
        String json = listener.document ? database.readDocument(listener.path) : null;
        if (json != null) {
            stored.put(listener.path, json);
        }
        // Rows are replaced rather than added to, so a document that has left the path is no
        // longer held by this target.
        database.execute("DELETE FROM target_documents WHERE target_id = ?", listener.targetId);
        for (String path : stored.keySet()) {
            database.execute("INSERT INTO target_documents (target_id, path) VALUES (?, ?)", listener.targetId, path);
        }
        return stored;
    }

    /** Loads a bundle's documents and metadata into the local store, reporting progress to task. */
    public void loadBundle(f9.BundleReader reader, BundleLoadTask task) {
        try {
            bundle.BundleMetadata metadata = reader.metadata();
            Map<String, Object> success = BundleLoadTask.progress(metadata.totalDocuments, metadata.totalDocuments, metadata.totalBytes, metadata.totalBytes, "success");
            // A bundle that is already loaded succeeds at once with full counts, without reading
            // its elements.
            if (isLoaded(metadata)) {
                task.setResult(success);
                return;
            }
            task.updateProgress(BundleLoadTask.progress(0, metadata.totalDocuments, reader.bytesRead, metadata.totalBytes, "running"));
            // Path to the document's fields as JSON text, or to null for a document that does not exist.
            Map<String, String> documents = new LinkedHashMap<>();
            Map<String, Long> readTimes = new LinkedHashMap<>();
            String awaited = null;
            // Elements come in pairs: metadata for an existing document sets awaited, and the next
            // element must be that document. Example: meta A (exists), document A, meta B (not
            // exists) gives {A: fields, B: null}. Named queries are skipped.
            for (JSONObject element = reader.next(); element != null; element = reader.next()) {
                if (element.has("namedQuery")) {
                    continue;
                }
                JSONObject documentMetadata = element.optJSONObject("documentMetadata");
                // While awaited is set, any element is taken as a document; an element with no
                // document object throws, and so does a document element with no metadata before
                // it.
                if (awaited == null && documentMetadata != null) {
                    String path = reader.serializer.path(documentMetadata.getString("name"));
                    time.Timestamp readTime = reader.serializer.timestamp(documentMetadata.getJSONObject("readTime"));
                    // Read time in milliseconds: 12 s and 345 678 901 ns give 12 345 ms.
                    readTimes.put(path, readTime.seconds * 1000 + readTime.nanos / 1_000_000);
                    if (documentMetadata.optBoolean("exists")) {
                        awaited = path;
                        continue;
                    }
                    documents.put(path, null);
                } else {
                    JSONObject document = element.getJSONObject("document");
                    String path = reader.serializer.path(document.getString("name"));
                    if (!path.equals(awaited)) {
                        throw new IllegalArgumentException("The document being added does not match the stored metadata: " + path);
                    }
                    documents.put(path, reader.serializer.fields(document));
                    awaited = null;
                }
                // Progress counts existing and missing documents alike, and is not reported while
                // metadata still awaits its document.
                task.updateProgress(BundleLoadTask.progress(documents.size(), metadata.totalDocuments, reader.bytesRead, metadata.totalBytes, "running"));
            }
            // A repeated path overwrites its entry, and a trailing metadata whose document never
            // came adds none, so either case fails this count.
            if (documents.size() != metadata.totalDocuments) {
                throw new IllegalArgumentException("Expected " + metadata.totalDocuments + " documents, but loaded " + documents.size());
            }
            // The deletions, the saves and the l_2 step given the bundle metadata all run inside
            // one database transaction.
            database.runTransaction("Apply bundle documents", () -> {
                for (Map.Entry<String, String> document : documents.entrySet()) {
                    if (document.getValue() == null) {
                        database.deleteDocument(document.getKey());
                    } else {
                        database.saveDocument(document.getKey(), document.getValue(), readTimes.get(document.getKey()));
                    }
                }
                new com.google.firebase.messaging.l_2(localStore, 14, metadata).run();
                return null;
            });
            // Listens see the bundle only after the transaction; then the task reports success.
            raiseSnapshots();
            task.setResult(success);
        } catch (Exception error) {
            // Every failure, whether malformed JSON, a mismatch or a count error, ends the task as
            // INVALID_ARGUMENT with the cause attached.
            task.setException(new FirebaseFirestoreException("Bundle failed to load", FirebaseFirestoreException.Code.INVALID_ARGUMENT, error));
        } finally {
            // Runs on every path, including the early return for a bundle that is already loaded.
            reader.close();
        }
    }

    /** Whether the bundle with this id was loaded before, with the same or a newer create time. */
    private boolean isLoaded(bundle.BundleMetadata metadata) {
        time.Timestamp created = metadata.createTime.timestamp;
        try (Cursor row = database.query("SELECT create_time_seconds, create_time_nanos FROM bundles WHERE bundle_id = ?", metadata.bundleId).openCursor()) {
            // Seconds decide first, and nanos only on a tie: a stored 100 s 5 ns against 100 s 3
            // ns counts as loaded; no row means not loaded.
            return row.moveToNext() && (row.getLong(0) > created.seconds || row.getLong(0) == created.seconds && row.getInt(1) >= created.nanos);
        }
    }

    /** Runs fn on a new transaction and commits its writes; an aborted attempt is retried while attempts remain. */
    public tasks.Task transaction(asyncqueue.WorkQueue queue, int attempts, Function<Object, Object> fn) {
        tasks.TaskCompletionSource result = new tasks.TaskCompletionSource();
        attempt(queue, attempts, fn, result);
        return result.getTask();
    }

    private void attempt(asyncqueue.WorkQueue queue, int attemptsLeft, Function<Object, Object> fn, tasks.TaskCompletionSource result) {
        Transaction transaction = new Transaction();
        // Each attempt gets a fresh Transaction, so an aborted attempt's buffered writes are never
        // committed; fn must return a Task.
        tasks.Task body = (tasks.Task) fn.apply(transaction);
        body.addListener(queue.executor, () -> {
            try {
                if (body.getException() != null) {
                    throw body.getException();
                }
                // A commit failure is caught below just like a body failure, so an aborted commit
                // is retried too.
                datastore.commit(transaction.writes);
                raiseSnapshots();
                result.setResult(body.getResult());
            } catch (Exception error) {
                // Only ABORTED is retried, and only while more than one attempt is left: with
                // attempts at 3, fn runs at most three times; any other error fails at once.
                if (attemptsLeft > 1 && error instanceof FirebaseFirestoreException
                        && ((FirebaseFirestoreException) error).code == FirebaseFirestoreException.Code.ABORTED) {
                    // The retry shares the same result source, so the caller's task ends only with
                    // the last attempt.
                    attempt(queue, attemptsLeft - 1, fn, result);
                } else {
                    result.setException(error);
                }
            }
        });
    }
}
