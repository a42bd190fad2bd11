package d9;

/** Transaction options. */
public final class f1_2 {
    public final int a;

    public f1_2(int maxAttempts) {
        this.a = maxAttempts;
    }
}
