/*
 * Carries the exception a transaction body ended with, if there was one.
 */
package qb;

/** The outcome of a transaction body: a null error means it completed. */
public final class TransactionOutcome {
    public final Exception error;

    public TransactionOutcome(Exception error) {
        this.error = error;
    }
}
