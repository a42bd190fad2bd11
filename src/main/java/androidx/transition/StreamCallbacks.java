/*
 * Holds the one stream, fixed at construction, that these callbacks belong to.
 */
package androidx.transition;

/**
 * Stream callbacks for one stream.
 */
public final class StreamCallbacks {
    public final Object stream;

    public StreamCallbacks(Object d) {
        this.stream = d;
    }
}
