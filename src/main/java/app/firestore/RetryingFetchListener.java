/*
 * Runs a Firestore transaction with a bounded number of attempts and reports the outcome to an
 * event sink. a() checks maxAttempts and builds TransactionOptions from it. Under the client
 * provider's lock it runs a TransactionCallable on the async queue's executor, and that step
 * completes a task source. A TaskResultCallback on the resulting task posts a result map to the
 * main thread. onCancel() releases one permit on gate.
 */
package app.firestore;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.v0_2;
import androidx.transition.a0_2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.g_2;

import d9.TransactionCallable;
import d9.TransactionOptions;

import g9.TransactionExecutorHolder;
import g9.FirestoreClient;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;

import kb.h;

import y6.i;
import y6.p;

public final class RetryingFetchListener implements h {
    /**
     * Starts with zero permits, so any acquire blocks until onCancel() releases one.
     */
    public final Semaphore gate = new Semaphore(0);
    public final Long maxAttempts;
    public final Long initialDelay;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final FirebaseFirestore firestore;
    public final g_2 callback;
    public int attempts;
    public List errors;

    public RetryingFetchListener(@NonNull final g_2 callback, @NonNull final FirebaseFirestore firestore, @NonNull final Long initialDelay, @NonNull final Long maxAttempts) {
        this.callback = callback;
        this.firestore = firestore;
        this.initialDelay = initialDelay;
        this.maxAttempts = maxAttempts;
    }

    @Override
    public final void a(@NonNull final kb.g_2 eventSink) {
        // Validate max attempts value (must be at least 1)
        final FirebaseFirestore firestore = this.firestore;
        // A null maxAttempts throws NullPointerException on unboxing. intValue() keeps only the
        // low 32 bits, so 4294967297L becomes 1.
        final int maxAttempts = this.maxAttempts.intValue();
        // Zero or negative counts are rejected before any client work. For example, 0 throws here.
        if (maxAttempts < 1) {
            throw new IllegalArgumentException("Max attempts must be at least 1");
        }
        final TransactionOptions backoff = new TransactionOptions(maxAttempts);
        @NonNull final TaskResultCallback callback = new TaskResultCallback(this, eventSink);

        final ThreadPoolExecutor executor = TransactionExecutorHolder.transactionExecutor;
        // Also called outside the lock; the synchronized block calls it again before reading the
        // client.
        firestore.clientProvider.ensureClientInitialized();
        final a0_2 executeFetchTask = new a0_2(firestore, executor, callback, 3);
        final v0_2 clientProvider = firestore.clientProvider;
        final p task;
        synchronized (clientProvider) {
            clientProvider.ensureClientInitialized();

            final FirestoreClient client = (FirestoreClient) clientProvider.b;
            client.verifyNotTerminated();

            final n9.WorkQueueExecutor executor1 = ((n9.AsyncQueue) client.asyncQueue).queueExecutor; // Get executor from client

            final TransactionCallable handler = new TransactionCallable(client, backoff, executeFetchTask, 1);
            @NonNull final i taskCompletionSource = new i();
            executor1.execute(new androidx.fragment.app.d_2(handler, executor1, taskCompletionSource, 11));

            // Read while the lock is held, but its listener is attached only after the lock is
            // released.
            task = taskCompletionSource.a;
        }
        // A new TaskResultCallback for the same sink; the one built earlier is passed into the
        // a0_2 fetch step instead.
        task.addOnCompleteListener(new TaskResultCallback(this, eventSink));
    }

    @Override
    public final void onCancel() {
        this.gate.release();
    }
}
