/*
 * Holds how many attempts a transaction may make.
 */
package d9;

/** Transaction options. */
public final class TransactionOptions {
    public final int maxAttempts;

    public TransactionOptions(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }
}
