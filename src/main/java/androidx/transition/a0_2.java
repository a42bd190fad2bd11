/*
 * A Function whose behaviour is chosen by kind: kind 1 sends a request context over a channel, and
 * kind 3 runs a transaction body on an executor and returns a task. The untyped fields a, b and c
 * are cast according to kind, so the constructor arguments must match it; other kinds throw. For
 * kind 3, the body tells Dart through the main handler that the transaction started and waits on
 * the owner's gate. It then writes the buffered commands into the transaction and resolves with a
 * TransactionOutcome whose error is null on success.
 */
package androidx.transition;

/**
 * Several roles share this class, chosen by kind: the request function, and kind 3 the transaction function (FirebaseFirestore, Executor, TaskResultCallback).
 */
public final class a0_2 implements java.util.function.Function<Object, Object> {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public a0_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    /** Kind 1, request function: sends request b over channel a for the RequestContext; returns its PendingTask. */
    public Object apply(Object input) {
        switch (kind) {
            case 1:
                return ((remote.Channel) a).send((core.RequestContext) input, b);
            case 3:
                // Runs the transaction body on executor b; its task resolves with the body's TransactionOutcome.
                tasks.TaskCompletionSource source = new tasks.TaskCompletionSource();
                ((java.util.concurrent.Executor) b).execute(new com.google.firebase.messaging.l_2(source, 22,
                        (java.util.concurrent.Callable<Object>) () -> transactionBody((core.Transaction) input)));
                // The caller gets the task at once; it completes only after the body finishes on
                // executor b.
                return source.getTask();
            default:
                throw new UnsupportedOperationException("apply of kind " + kind);
        }
    }

    /**
     * Kind 3: tells Dart the transaction started, waits up to initialDelay ms for its commands (the
     * gate), then buffers them: each a map of type (set, update or delete), path and data.
     */
    private qb.TransactionOutcome transactionBody(core.Transaction transaction) {
        // c holds this transaction's callback context. Its owner holds the gate, the timeout, the
        // result code and the command list.
        app.firestore.TaskResultCallback context = (app.firestore.TaskResultCallback) c;
        app.firestore.RetryingFetchListener owner = context.owner;
        java.util.HashMap<String, Object> started = new java.util.HashMap<>();
        started.put("appName", ((com.google.firebase.firestore.FirebaseFirestore) a).app.name);
        // Posted to the main thread so Dart is told from there; the map names the app whose
        // transaction started.
        owner.mainHandler.post(new app.firestore.ResultDispatcher(context.callback, started, 1));
        try {
            // Blocks this executor thread until the gate is released or initialDelay ms pass. On
            // timeout nothing is written, and the outcome carries a DEADLINE_EXCEEDED error.
            if (!owner.gate.tryAcquire(owner.initialDelay, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                return new qb.TransactionOutcome(new com.google.firebase.firestore.FirebaseFirestoreException("timed out",
                        com.google.firebase.firestore.FirebaseFirestoreException.Code.DEADLINE_EXCEEDED, null));
            }
            // attempts is Dart's result: 2 (failure) means its handler threw, so nothing is written.
            if (owner.attempts != 2 && owner.errors != null) {
                // Commands are written in list order, so a later write to a path follows an
                // earlier one.
                for (Object command : owner.errors) {
                    java.util.Map<?, ?> write = (java.util.Map<?, ?>) command;
                    transaction.write((String) write.get("type"), (String) write.get("path"), (java.util.Map<?, ?>) write.get("data"));
                }
            }
            // A null error marks success.
            return new qb.TransactionOutcome(null);
        } catch (Exception error) {
            // A failed body commits none of the writes it buffered.
            transaction.writes.clear();
            // An InterruptedException from the gate wait lands here too, so an interrupted wait
            // also fails the outcome.
            return new qb.TransactionOutcome(error);
        }
    }
}
