/*
 * Runs a transaction when called: the client's sync engine gets the async queue, the attempt limit
 * from TransactionOptions and the update function, and its result is returned as is.
 */
package d9;

import java.util.concurrent.Callable;
import java.util.function.Function;

/** Kind 1: (client, options, update function); call() runs the transaction and returns its task. */
public final class TransactionCallable implements Callable<Object> {
    public final Object client;
    public final Object options;
    public final Object updateFunction;
    public final int kind;

    /**
     * The arguments are stored untyped, so a wrong type fails only in call(), with a
     * ClassCastException.
     */
    public TransactionCallable(Object a, Object b, Object c, int kind) {
        this.client = a;
        this.options = b;
        this.updateFunction = c;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call() {
        g9.FirestoreClient client = (g9.FirestoreClient) this.client;
        return ((core.SyncEngine) client.syncEngine).transaction((n9.AsyncQueue) client.asyncQueue, ((TransactionOptions) options).maxAttempts, (Function<Object, Object>) updateFunction);
    }
}
