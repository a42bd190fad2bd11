package androidx.transition;

/**
 * Stream callbacks: d is the stream.
 */
public final class w1_2 {
    public final Object d;

    public w1_2(Object d) {
        this.d = d;
    }
}
