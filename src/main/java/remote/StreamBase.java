/*
 * Holds the state shared by every stream: its work queue, backoff, current state and pending
 * health-check timer.
 */
package remote;

import androidx.lifecycle.v0_2;

/** The state of one stream to the backend, its backoff and its health-check timer. */
public abstract class StreamBase {
    /** How long a stream stays open before it counts as healthy. */
    public static long healthCheckDelayMs = 10_000;

    public final asyncqueue.WorkQueue queue;
    public final Backoff backoff = new Backoff();
    /**
     * Every stream starts in Initial.
     */
    public StreamState state = StreamState.Initial;
    /** The pending health-check timer, or null. */
    public v0_2 healthCheckTask;

    protected StreamBase(asyncqueue.WorkQueue queue) {
        this.queue = queue;
    }
}
