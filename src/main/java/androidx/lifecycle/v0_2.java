/*
 * The untyped fields mean different things in each role, so each method may be called only on an
 * object filling its role. markDone and cancel serve a WorkQueue delayed task;
 * ensureClientInitialized serves the client provider.
 */
package androidx.lifecycle;

import java.util.concurrent.ScheduledFuture;

/**
 * Three roles share this class: a delayed task of a work queue (a the runnable, b its future, c the
 * queue), the index backfill task (a the pending delayed task, b the queue, c the backfiller) and the
 * cloud database client provider (b the client).
 */
public final class v0_2 {
    public Object a;
    public Object b;
    public Object c;

    /** Delayed task: marks it done. */
    public void markDone() {
        // Clearing the future first makes a later cancel do nothing.
        b = null;
        ((asyncqueue.WorkQueue) c).removeDelayedTask(this);
    }

    /** Delayed task: cancels it if it is still pending. */
    public void cancel() {
        if (b != null) {
            ((ScheduledFuture) b).cancel(false);
            markDone();
        }
    }

    /** Client provider: makes sure the client exists, built from the FirebaseFirestore (a) and its async queue (c). */
    public synchronized void ensureClientInitialized() {
        // synchronized makes concurrent callers build a single client; later calls keep the first
        // one.
        if (b == null) {
            b = new g9.FirestoreClient((com.google.firebase.firestore.FirebaseFirestore) a, (n9.AsyncQueue) c);
        }
    }
}
