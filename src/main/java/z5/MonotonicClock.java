package z5;

/** A monotonic clock. */
public interface MonotonicClock {
    /** The current time in ms. */
    long elapsedRealtime();
}
