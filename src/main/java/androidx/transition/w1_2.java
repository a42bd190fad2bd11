package androidx.transition;

/**
 * Stream callbacks for one stream.
 */
public final class w1_2 {
    public final Object stream;

    public w1_2(Object d) {
        this.stream = d;
    }
}
