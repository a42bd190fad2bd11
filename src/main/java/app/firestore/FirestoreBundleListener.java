/*
 * Loads a Firestore bundle held in memory and reports its progress to an event sink. a() stores
 * the sink and wraps the bytes in a stream. Under the client provider's lock it makes sure the
 * client exists and queues a load on the client's async queue, which reports into a
 * BundleLoadTask. It then adds a progress observer that runs on the main-thread executor and
 * registers a failure listener on the task's Task. onCancel() uses the sink stored by a(), so a()
 * must run first.
 */
package app.firestore;

import androidx.annotation.NonNull;
import androidx.lifecycle.v0_2;

import com.google.firebase.firestore.FirebaseFirestore;

import d9.ProgressObserver;
import d9.BundleLoadTask;

import g9.FirestoreClient;

import java.io.ByteArrayInputStream;

import kb.g_2;
import kb.h;

import y6.j_2;

public final class FirestoreBundleListener implements h {
    public final FirebaseFirestore firestore;
    public final byte[] bundleBytes;
    /**
     * Set only by a() and read by onCancel(). It stays null until a() runs, so calling onCancel()
     * before a() throws NullPointerException.
     */
    public g_2 listener;

    public FirestoreBundleListener(@NonNull final FirebaseFirestore firestore, @NonNull final byte[] bundleBytes) {
        this.firestore = firestore;
        this.bundleBytes = bundleBytes;
    }

    @Override
    public final void a(@NonNull final g_2 eventSink) {
        this.listener = eventSink;
        final FirebaseFirestore firestore = this.firestore;
        final byte[] bundleBytes = this.bundleBytes;
        // ByteArrayInputStream reads straight from bundleBytes, so the array must not change while
        // the queued load is still reading it.
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(bundleBytes);
        // The same task object goes to the queued load and then receives the observer and the
        // failure listener below.
        final BundleLoadTask bundleLoadTask = new BundleLoadTask();
        final v0_2 clientProvider = firestore.clientProvider;
        // ensureClientInitialized(), the read of the client and the scheduling of the load all happen under clientProvider's
        // lock, as in the other listeners.
        synchronized (clientProvider) {
            clientProvider.ensureClientInitialized();
            final FirestoreClient client = (FirestoreClient) clientProvider.b;
            client.verifyNotTerminated();
            final f9.BundleReader bundleReader = new f9.BundleReader((e6.BundleSerializer) client.bundleSerializer, inputStream);
            ((n9.AsyncQueue) client.asyncQueue).enqueueAndForget(new androidx.fragment.app.d_2(client, bundleReader, bundleLoadTask, 7));
        }
        // Progress reaches eventSink through this sender, and the observer below runs it on the
        // main-thread executor.
        @NonNull final b2.BundleProgressSender bundleListener = new b2.BundleProgressSender(26, eventSink);
        final ProgressObserver observer = new ProgressObserver();
        observer.executor = j_2.mainThreadExecutor;
        observer.listener = bundleListener;
        // The observer list is changed only while holding bundleLoadTask.lock.
        synchronized (bundleLoadTask.lock) {
            bundleLoadTask.observers.add(observer);
        }
        @NonNull final com.google.firebase.messaging.g_2 successListener = new com.google.firebase.messaging.g_2(this, 14, eventSink);
        // Despite its name, successListener is registered through addOnFailureListener on the
        // main-thread executor.
        bundleLoadTask.task.addOnFailureListener(j_2.mainThreadExecutor, successListener);
    }

    @Override
    public final void onCancel() {
        // Calls a() on the sink stored by a(); nothing else is released here.
        this.listener.a();
    }
}
