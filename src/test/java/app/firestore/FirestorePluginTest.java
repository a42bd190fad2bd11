/*
 * Robolectric tests that run the cloud database plugin's stream handlers against a real client,
 * with Sink standing in the engine's place. A handler starts with a(sink) and stops with onCancel.
 * Its work runs on the client's async queue and reaches the sink through posts to the main thread.
 * The tests therefore wait with until, which idles the main looper and sleeps, or with drain,
 * which waits for the queue and then idles. bundle builds bundle bytes and load feeds them through
 * the bundle listener. registry and persistence reach into the client to check listener
 * registrations and stored documents.
 */
package app.firestore;

import static org.junit.Assert.*;

import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.l_2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The cloud database plugin's stream handlers, run as the engine runs them. */
@RunWith(RobolectricTestRunner.class)
public class FirestorePluginTest {
    /**
     * Each test gets its own database. Its client stays unset in clientProvider.b until a handler
     * first uses it, as the transaction test checks.
     */
    final FirebaseFirestore fs = new FirebaseFirestore(RuntimeEnvironment.getApplication(), "projects/p/databases/(default)", new n8.FirebaseApp("[DEFAULT]"));

    /** Records what the engine's sink gets; nothing after the end. */
    static final class Sink implements kb.g_2 {
        final List<Object> events = new ArrayList<>();
        boolean ended;

        public void c(Object event) { if (!ended) events.add(event); }
        public void b(String code, String message, Object details) { if (!ended) events.add(Arrays.asList(code, message, details)); }
        public void a() { ended = true; }
        /**
         * Throws on an empty list, so callers check for an event first.
         */
        Map<?, ?> last() { return (Map<?, ?>) events.get(events.size() - 1); }
    }

    /**
     * Tries up to 500 rounds of idling plus a 10 ms sleep, about 5 s in all, and fails the test if
     * the condition never holds.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the client's queue has run what is queued, then runs the main thread's posts. */
    void drain() throws InterruptedException {
        // After the queued countdown has run, idling delivers whatever the earlier queued work
        // posted to the main thread.
        CountDownLatch latch = new CountDownLatch(1);
        ((n9.AsyncQueue) fs.clientProvider.c).enqueueAndForget(latch::countDown);
        latch.await();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] bundle(String id, String... paths) {
        StringBuilder elements = new StringBuilder();
        // Every bundle holds a named query, which the load passes over.
        List<String> parts = new ArrayList<>(List.of("{\"metadata\":{\"id\":\"" + id + "\",\"createTime\":{\"seconds\":1},\"version\":1,\"totalDocuments\":" + paths.length + "}}",
                "{\"namedQuery\":{\"name\":\"q\",\"readTime\":{\"seconds\":1}}}"));
        // Each document gets a metadata element and a document element, with n set to 7 and tag
        // set to its own path.
        for (String path : paths) {
            String name = "\"name\":\"projects/p/databases/(default)/documents/" + path + "\"";
            parts.add("{\"documentMetadata\":{" + name + ",\"readTime\":{\"seconds\":1},\"exists\":true}}");
            parts.add("{\"document\":{" + name + ",\"fields\":{\"n\":{\"integerValue\":\"7\"},\"tag\":{\"stringValue\":\"" + path + "\"}}}}");
        }
        // Prefixes each element with its UTF-8 byte length in decimal. For example, a 25-byte
        // element is written as 25 followed by its JSON.
        parts.forEach(p -> elements.append(p.getBytes(StandardCharsets.UTF_8).length).append(p));
        return elements.toString().getBytes(StandardCharsets.UTF_8);
    }

    Sink load(byte[] bytes) throws InterruptedException {
        // Blocks the client's queue so no queued load work runs before the sink is attached.
        // countDown then releases it.
        CountDownLatch hold = new CountDownLatch(1);
        ((n9.AsyncQueue) fs.clientProvider.c).enqueueAndForget(() -> { try { hold.await(); } catch (InterruptedException e) { throw new RuntimeException(e); } });
        Sink sink = new Sink();
        new FirestoreBundleListener(fs, bytes).a(sink);
        hold.countDown();
        // Done when the stream has ended, for example after an error, or when its latest event
        // reports success.
        until(() -> sink.ended || !sink.events.isEmpty() && "success".equals(sink.last().get("taskState")));
        return sink;
    }

    registry.ListenerRegistry registry() {
        // Casts into the client's internals to reach the set of registered listeners and the list
        // of queries.
        return (registry.ListenerRegistry) ((g9.FirestoreClient) fs.clientProvider.b).listenerRegistry;
    }

    local.SqlitePersistence persistence() {
        return ((local.LocalStore) ((g9.FirestoreClient) fs.clientProvider.b).localStore).persistence;
    }

    @Test
    public void bundleLoadStoresDocumentsAndStreamsProgress() throws Exception {
        Sink sink = load(bundle("b1", "users/a"));
        // One document produces three events. The first shows 0 documents loaded, the last shows
        // 1.
        assertEquals(3, sink.events.size());
        assertEquals(0, ((Map<?, ?>) sink.events.get(0)).get("documentsLoaded"));
        assertEquals(1, sink.last().get("documentsLoaded"));
        // The stored document keeps both fields, and the slash in the tag is escaped in the stored
        // JSON.
        assertEquals("{\"n\":7,\"tag\":\"users\\/a\"}", persistence().readDocument("users/a"));
        // The bundle id is also recorded in the bundles table.
        try (android.database.Cursor row = persistence().query("SELECT * FROM bundles WHERE bundle_id = ?", "b1").openCursor()) {
            assertTrue(row.moveToNext());
        }
        // A successful load does not end the stream.
        assertFalse(sink.ended);

        // Unparsable bytes produce an event in the error state, then an error with the plugin's
        // code and an invalid-argument details map, and the stream ends.
        Sink failed = load("garbage".getBytes(StandardCharsets.UTF_8));
        assertEquals("error", ((Map<?, ?>) failed.events.get(0)).get("taskState"));
        assertEquals(Arrays.asList("firebase_firestore", "Bundle failed to load", Map.of("code", "invalid-argument", "message", "Bundle failed to load")), failed.events.get(1));
        assertTrue(failed.ended);
    }

    @Test
    public void snapshotsInSyncAddsAndRemovesItsListener() throws Exception {
        FirestoreDocumentListener handler = new FirestoreDocumentListener();
        // Calling onCancel before any start must not fail.
        handler.onCancel();
        handler.firestore = fs;
        Sink sink = new Sink();
        handler.a(sink);
        // The first in-sync event arrives as null, and exactly one listener is then registered.
        until(() -> sink.events.size() == 1);
        assertNull(sink.events.get(0));
        assertEquals(1, ((Set<?>) registry().listeners).size());
        // A second cancel after the first is accepted. Once the queue drains, the listener is gone
        // and registration is null.
        handler.onCancel();
        handler.onCancel();
        drain();
        assertTrue(((Set<?>) registry().listeners).isEmpty());
        assertNull(handler.registration);
    }

    @Test
    public void querySnapshotsFollowStoredDocuments() throws Exception {
        // Stores users/a first, so the first snapshot holds one document.
        load(bundle("b1", "users/a"));
        FirestoreQueryListener query = new FirestoreQueryListener(1);
        query.source = new d9.CollectionQuery(fs, "users");
        // metadataChanges 2 turns on both document and query metadata changes, as asserted below.
        query.metadataChanges = 2;
        query.listenSource = 1;
        Sink sink = new Sink();
        query.a(sink);
        until(() -> sink.events.size() == 1);
        assertEquals(1, ((List<?>) sink.last().get("documents")).size());
        assertTrue(registry().queries.get(0).options.includeDocumentMetadataChanges && registry().queries.get(0).options.includeQueryMetadataChanges);
        // Loading users/b into the same collection makes the listener send a second snapshot, now
        // with two documents.
        load(bundle("b2", "users/b"));
        until(() -> sink.events.size() == 2);
        assertEquals(2, ((List<?>) sink.last().get("documents")).size());
        // Cancelling twice is again accepted, and after draining the query is unregistered.
        query.onCancel();
        query.onCancel();
        drain();
        assertTrue(registry().queries.isEmpty());

        // Kind 0 listens to a single document. metadataChanges 1 leaves both metadata flags off.
        FirestoreQueryListener document = new FirestoreQueryListener(0);
        document.source = new d9.DocumentReference(fs, "users/b");
        document.metadataChanges = 1;
        document.listenSource = 2;
        Sink documentSink = new Sink();
        document.a(documentSink);
        until(() -> documentSink.events.size() == 1);
        // Data comes back as a plain map, with n as the integer 7.
        assertEquals(Map.of("n", 7, "tag", "users/b"), documentSink.last().get("data"));
        assertFalse(registry().queries.get(0).options.includeDocumentMetadataChanges || registry().queries.get(0).options.includeQueryMetadataChanges);

        // A value of 0 for metadataChanges or for listenSource is rejected with a
        // NullPointerException that names the missing argument.
        document.metadataChanges = 0;
        assertEquals("metadataChanges must not be null.", assertThrows(NullPointerException.class, () -> document.a(documentSink)).getMessage());
        document.metadataChanges = 1;
        document.listenSource = 0;
        assertEquals("listen source must not be null.", assertThrows(NullPointerException.class, () -> document.a(documentSink)).getMessage());
    }

    @Test
    public void transactionAppliesDartCommandsOrTimesOut() throws Exception {
        // A last argument of 0, the attempt count, is rejected before any client is built, so
        // clientProvider.b stays null.
        RetryingFetchListener bad = new RetryingFetchListener(null, fs, 5000L, 0L);
        assertEquals("Max attempts must be at least 1", assertThrows(IllegalArgumentException.class, () -> bad.a(new Sink())).getMessage());
        assertNull(fs.clientProvider.b);

        RetryingFetchListener transaction = new RetryingFetchListener(null, fs, 5000L, 5L);
        // The errors field carries the commands to apply. A set command writes its data map at its
        // path.
        transaction.errors = List.of(Map.of("type", "set", "path", "users/c", "data", Map.of("n", 1)));
        // Cancelling before the start doesn't stop a later run.
        transaction.onCancel();
        Sink sink = new Sink();
        transaction.a(sink);
        until(() -> sink.ended);
        // The stream sends the app name, then completion, and the set document is stored.
        assertEquals(List.of(Map.of("appName", "[DEFAULT]"), Map.of("complete", true)), sink.events);
        assertEquals("{\"n\":1}", persistence().readDocument("users/c"));

        RetryingFetchListener failing = new RetryingFetchListener(null, fs, 5000L, 1L);
        // A non-map entry after a valid set fails the whole transaction. The sink gets an error,
        // and the earlier set is not stored.
        failing.errors = List.of(Map.of("type", "set", "path", "orders/p", "data", Map.of("k", 1)), "not a command");
        failing.onCancel();
        Sink failed = new Sink();
        failing.a(failed);
        until(() -> failed.ended);
        assertNotNull(failed.last().get("error"));
        assertNull(persistence().readDocument("orders/p"));

        Sink timedOut = new Sink();
        // With a 10 ms timeout and no commands supplied, the stream ends with deadline-exceeded.
        new RetryingFetchListener(null, fs, 10L, 1L).a(timedOut);
        until(() -> timedOut.ended);
        assertEquals(Map.of("code", "deadline-exceeded", "message", "timed out"), timedOut.last().get("error"));
    }

    @Test
    public void callableCompletesTaskAndEventReachesSink() {
        tasks.TaskCompletionSource ok = new tasks.TaskCompletionSource();
        // l_2 kind 22 runs the callable and sets its return value as the task's result.
        new l_2(ok, 22, (java.util.concurrent.Callable<Object>) () -> "ok").run();
        assertEquals("ok", ok.getTask().getResult());
        IOException failure = new IOException("x");
        tasks.TaskCompletionSource failed = new tasks.TaskCompletionSource();
        // A checked exception from the callable fails the task and is also rethrown, wrapped as
        // the cause of a RuntimeException.
        RuntimeException thrown = assertThrows(RuntimeException.class,
                () -> new l_2(failed, 22, (java.util.concurrent.Callable<Object>) () -> { throw failure; }).run());
        assertSame(failure, thrown.getCause());
        assertSame(failure, failed.getTask().getException());

        List<Object> sent = new ArrayList<>();
        datastore.SnapshotEvent event = new datastore.SnapshotEvent();
        // l_2 kind 3 passes the same event object to the owner's consumer.
        new l_2(new datastore.SnapshotForwarder(new datastore.SnapshotForwarder.Owner(sent::add)), 3, event).run();
        assertEquals(List.of(event), sent);
    }
}
