/*
 * Tests the local store over a SQLite database under Robolectric: index backfill, garbage
 * collection of cached documents, the BUILD_OVERLAYS migration, clearing persistence, configuring
 * indexes, waiting for pending writes and saving the stream token. Tests seed rows with
 * saveDocument or raw SQL and read tables back through rows, so they depend on these table and
 * column names. The db field and firestore() use the same project path and app name, so both reach
 * the same database file.
 */
package local;

import static org.junit.Assert.*;

import android.content.Context;

import androidx.activity.d_2;
import androidx.lifecycle.v0_2;

import asyncqueue.WorkQueue;

import com.google.firebase.messaging.l_2;
import com.google.firebase.messaging.GarbageCollectionScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tasks.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {
    private final SqlitePersistence db = new SqlitePersistence(RuntimeEnvironment.getApplication(), "p/(default)", "[DEFAULT]");
    /**
     * The user u1 matches the uid of the mutation queue rows in the migration test.
     */
    private final LocalStore store = new LocalStore(db, new auth.UserKey("u1"));

    /** All rows of a query: columns joined by ",", each row ended by ";". */
    private String rows(String sql) {
        StringBuilder text = new StringBuilder();
        db.query(sql).forEachRow(row -> {
            for (int i = 0; i < row.getColumnCount(); i++) {
                // If getString returns null, the row shows the text null, because StringBuilder
                // appends a null string that way.
                text.append(i > 0 ? "," : "").append(row.getString(i));
            }
            text.append(';');
        });
        return text.toString();
    }

    /** The cloud database of this test's database file. */
    private static com.google.firebase.firestore.FirebaseFirestore firestore() {
        return new com.google.firebase.firestore.FirebaseFirestore(RuntimeEnvironment.getApplication(), "p/(default)", new n8.FirebaseApp("[DEFAULT]"));
    }

    @Test
    public void backfillWritesMissingEntriesAndReschedulesUnlessItThrows() {
        // Index 1 is on field n and index 2 on field m, in the order they are added.
        db.indexStore.addFieldIndex(new FieldIndex("rooms", Arrays.asList("n")));
        db.indexStore.addFieldIndex(new FieldIndex("rooms", Arrays.asList("m")));
        for (int i = 0; i < 3; i++) {
            db.saveDocument("rooms/" + i, "{\"n\":" + i + "}", i);
        }
        // The level is set to 1 only around the run, so that the "Documents written" line checked
        // below gets logged, and then put back to 2.
        logging.Logger.level = 1;
        v0_2 task = new v0_2();
        task.b = new WorkQueue();
        task.c = new BackfillScheduler(db);
        new d_2(19, task).run();
        logging.Logger.level = 2;
        assertEquals("Documents written: 3", ShadowLog.getLogsForTag("IndexBackfiller").get(0).msg);
        // Each document's n value is written as an entry of index 1, so three documents give three
        // rows.
        assertEquals("rooms/0,[0];rooms/1,[1];rooms/2,[2];", rows("SELECT path, value FROM index_entries WHERE index_id = 1"));
        // A successful run leaves a follow-up with the same id 19 and the same target. The test
        // cancels it so it does not fire later.
        d_2 next = (d_2) ((v0_2) task.a).a;
        assertEquals(19, next.taskId);
        assertSame(task, next.target);
        ((v0_2) task.a).cancel();
        // A document that is not JSON makes the next run throw. task.a staying null shows that no
        // follow-up was scheduled after the failure.
        db.saveDocument("rooms/x", "not json", 9);
        task.a = null;
        assertThrows(IllegalStateException.class, () -> new d_2(19, task).run());
        assertNull(task.a);
    }

    @Test
    public void garbageCollectionRemovesOldestDocumentsNoListenShowsUntilTheCacheFits() throws Exception {
        String[] paths = {"rooms/a", "rooms/b", "rooms/c", "rooms/d"};
        for (int i = 0; i < 4; i++) {
            // Read times run backward: rooms/a 3, b 2, c 1, d 0.
            db.saveDocument(paths[i], "{\"n\":" + i + "}", 3 - i);
        }
        db.execute("INSERT INTO target_documents VALUES (9, 'rooms/c')"); // left by a listen of an earlier process
        com.google.firebase.firestore.FirebaseFirestore firestore = firestore();
        // The listener keeps rooms/d shown; its callback does nothing.
        d9.ListenerRegistration shown = new d9.DocumentReference(firestore, "rooms/d").addSnapshotListener(Runnable::run, null, (value, error) -> { });
        n9.AsyncQueue queue = (n9.AsyncQueue) firestore.clientProvider.c;
        CleanupRunner runner = new CleanupRunner(((LocalStore) ((g9.FirestoreClient) firestore.clientProvider.b).localStore).persistence);
        GarbageCollectionScheduler gc = new GarbageCollectionScheduler(queue, runner, new CleanupPolicy(14));
        // Runs on the queue's executor and waits for it; an exception in the pass comes back from
        // get.
        java.util.concurrent.CompletableFuture.runAsync(new d_2(20, gc), queue.executor).get();
        // c (read time 1) and b (read time 2) are gone. d, the oldest at 0, stays because it is
        // shown, and the leftover target row does not protect c.
        assertEquals("rooms/a;rooms/d;", rows("SELECT path FROM documents ORDER BY path"));
        assertTrue(gc.hasRun);
        // The pass schedules another run with id 20; it is cancelled so it does not fire during
        // the rest of the test.
        assertEquals(20, ((d_2) ((v0_2) gc.pendingRun).a).taskId);
        ((v0_2) gc.pendingRun).cancel();
        shown.remove();
        // With the listener removed d is no longer protected, and a second pass leaves only a.
        java.util.concurrent.CompletableFuture.runAsync(() -> new CleanupPolicy(7).collect(runner), queue.executor).get();
        assertEquals("rooms/a;", rows("SELECT path FROM documents"));
    }

    @Test
    public void buildOverlaysMigrationRunsOnlyWithItsRowAndKeepsItOnFailure() {
        db.execute("INSERT INTO data_migrations VALUES ('BUILD_OVERLAYS')");
        db.execute("INSERT INTO mutation_queues (uid) VALUES ('u1')");
        // The ? binds the JSON of batch 1; batch 2 holds text that is not JSON.
        db.execute("INSERT INTO mutations VALUES ('u1', 1, ?), ('u1', 2, 'bad')", "{\"rooms/a\":{\"n\":2}}");
        db.saveDocument("rooms/a", "{\"n\":1,\"m\":0}", 1);
        migration.MigrationTask task = new migration.MigrationTask(db);
        // The bad batch makes the migration throw, and the BUILD_OVERLAYS row stays, so the
        // migration runs again next time.
        assertThrows(IllegalArgumentException.class, () -> new d_2(21, task).run());
        assertEquals("BUILD_OVERLAYS;", rows("SELECT * FROM data_migrations"));
        db.execute("DELETE FROM mutations WHERE batch_id = 2");
        new d_2(21, task).run();
        assertEquals("", rows("SELECT * FROM data_migrations"));
        // Batch 1's n = 2 is laid over the saved document while m = 0 is kept. The result is
        // stored as an overlay for u1 with batch id 1.
        assertEquals("u1,rooms/a,1,{\"n\":2,\"m\":0};", rows("SELECT * FROM document_overlays"));
        db.execute("DELETE FROM document_overlays");
        // With its row gone the migration does nothing, so no overlay is rebuilt.
        new d_2(21, task).run();
        assertEquals("", rows("SELECT * FROM document_overlays"));
    }

    @Test
    public void clearPersistenceDeletesTheDatabaseOrFailsTheTask() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath(SqlitePersistence.fileName("p/(default)", "[DEFAULT]"));
        // Creating the db field already made this file.
        assertTrue(file.exists());
        com.google.firebase.firestore.FirebaseFirestore firestore = firestore();
        TaskCompletionSource cleared = new TaskCompletionSource();
        new l_2(firestore, 2, cleared).run();
        assertNull(cleared.getTask().getResult());
        assertFalse(file.exists());
        // Turns the database path into a non-empty directory, so it can no longer be deleted, and
        // the task fails with a DatastoreException.
        new File(file, "busy").mkdirs();
        TaskCompletionSource failed = new TaskCompletionSource();
        new l_2(firestore, 2, failed).run();
        assertTrue(failed.getTask().getException() instanceof datastore.DatastoreException);
    }

    @Test
    public void configureIndexesStoresExactlyTheGivenList() {
        FieldIndex a = new FieldIndex("rooms", Arrays.asList("a"));
        FieldIndex b = new FieldIndex("rooms", Arrays.asList("b"));
        FieldIndex c = new FieldIndex("rooms", Arrays.asList("b", "c"));
        store.indexStore.addFieldIndex(a);
        store.indexStore.addFieldIndex(b);
        // The list [b, c] is given while a and b are stored. a is dropped, b is kept and c is
        // added, so the stored list equals the given one, in order.
        new l_2(new core.ClientCore(store), 8, new ArrayList<>(Arrays.asList(b, c))).run();
        assertEquals(Arrays.asList(b, c), store.indexStore.getFieldIndexes());
    }

    @Test
    public void awaitPendingWritesCompletesAtOnceOrWhenTheHighestBatchIsAcknowledged() {
        com.google.firebase.firestore.FirebaseFirestore firestore = firestore();
        firestore.clientProvider.ensureClientInitialized();
        core.ClientCore client = (core.ClientCore) firestore.clientProvider.b;
        core.SyncEngine sync = (core.SyncEngine) client.syncEngine;
        logging.Logger.level = 1;
        TaskCompletionSource none = new TaskCompletionSource();
        // With no pending mutation the task completes at once, and a line starting "The network is
        // disabled." is logged.
        new l_2(client, 11, none).run();
        logging.Logger.level = 2;
        assertTrue(none.getTask().isComplete());
        assertTrue(ShadowLog.getLogsForTag("e0").get(0).msg.startsWith("The network is disabled."));
        sync.localStore.persistence.execute("INSERT INTO mutations VALUES ('', 6, '{}'), ('', 7, '{}')");
        TaskCompletionSource first = new TaskCompletionSource();
        TaskCompletionSource second = new TaskCompletionSource();
        new l_2(client, 11, first).run();
        new l_2(client, 11, second).run();
        // Both waits are keyed by 7, the highest pending batch id, in call order.
        assertEquals(Arrays.asList(first, second), sync.pendingWriteCallbacks.get(7));
        sync.acknowledgeBatch(6);
        // Acknowledging 6 alone completes neither wait; acknowledging 7 completes them.
        assertFalse(first.getTask().isComplete());
        sync.acknowledgeBatch(7);
        assertTrue(second.getTask().isComplete());
    }

    @Test
    public void streamTokenIsStoredInTheMutationQueue() {
        // The token bytes are read back unchanged through the mutation queue.
        new l_2(store, 13, new com.google.protobuf.ByteString(new byte[]{7})).run();
        assertArrayEquals(new byte[]{7}, ((androidx.recyclerview.widget.b_2) store.mutationQueue).streamToken().toByteArray());
    }
}
