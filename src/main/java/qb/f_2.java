package qb;

/** The outcome of a transaction body: a null error means it completed. */
public final class f_2 {
    public final Exception error;

    public f_2(Exception error) {
        this.error = error;
    }
}
