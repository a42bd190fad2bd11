package qb;

/** The outcome of a transaction body: a null error means it completed. */
public final class f_2 {
    public final Exception a;

    public f_2(Exception error) {
        this.a = error;
    }
}
