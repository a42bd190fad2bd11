package app.firestore;

import androidx.annotation.NonNull;
import androidx.lifecycle.v0_2;

import com.google.firebase.firestore.FirebaseFirestore;

import d9.o0_2;
import d9.p0_2;

import g9.r_2;

import java.io.ByteArrayInputStream;

import kb.g_2;
import kb.h;

import y6.j_2;

public final class FirestoreBundleListener implements h {
    public final FirebaseFirestore firestore;
    public final byte[] bundleBytes;
    public g_2 listener;

    public FirestoreBundleListener(@NonNull final FirebaseFirestore firestore, @NonNull final byte[] bundleBytes) {
        this.firestore = firestore;
        this.bundleBytes = bundleBytes;
    }

    @Override
    public final void a(@NonNull final g_2 eventSink) {
        // onCancel ends this sink, so cancelling before a() has run fails with
        // NullPointerException.
        this.listener = eventSink;
        final FirebaseFirestore firestore = this.firestore;
        final byte[] bundleBytes = this.bundleBytes;
        // ByteArrayInputStream reads bundleBytes in place, so the array must stay unchanged until
        // the load ends.
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(bundleBytes);
        final p0_2 bundleLoadTask = new p0_2();
        final v0_2 clientProvider = firestore.clientProvider;
        // ensureClientInitialized(), the read of the client and the scheduling of the load all happen under clientProvider's
        // lock, as in the other listeners.
        synchronized (clientProvider) {
            clientProvider.ensureClientInitialized();
            final r_2 client = (r_2) clientProvider.b;
            client.verifyNotTerminated();
            final f9.f_2 bundleReader = new f9.f_2((e6.b_2) client.bundleSerializer, inputStream);
            ((n9.f_2) client.asyncQueue).enqueueAndForget(new androidx.fragment.app.d_2(client, bundleReader, bundleLoadTask, 7));
        }
        @NonNull final b2.d_2 bundleListener = new b2.d_2(26, eventSink);
        final o0_2 observer = new o0_2();
        observer.executor = j_2.mainThreadExecutor;
        observer.listener = bundleListener;
        // The observer list is changed only while holding bundleLoadTask.lock.
        synchronized (bundleLoadTask.lock) {
            bundleLoadTask.observers.add(observer);
        }
        @NonNull final com.google.firebase.messaging.g_2 successListener = new com.google.firebase.messaging.g_2(this, 14, eventSink);
        bundleLoadTask.task.addOnFailureListener(j_2.mainThreadExecutor, successListener);
    }

    @Override
    public final void onCancel() {
        this.listener.a();
    }
}
