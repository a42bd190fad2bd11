package d9;

/** Transaction options. */
public final class f1_2 {
    public final int maxAttempts;

    public f1_2(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }
}
