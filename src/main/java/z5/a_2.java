package z5;

/** A monotonic clock. */
public interface a_2 {
    /** The current time in ms. */
    long elapsedRealtime();
}
