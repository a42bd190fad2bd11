/*
 * Health-check task that runs from the work queue.
 */
package remote;

/** Kind 1: the health-check timer of a stream; an open stream that is still open becomes healthy. */
public final class StreamTask implements Runnable {
    public final StreamBase stream;
    public final int kind;

    public StreamTask(StreamBase stream, int kind) {
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Cleared before the check so that a later close finds no timer left to cancel.
        stream.healthCheckTask = null;
        // A stream that closed or failed in the meantime keeps its state. kind is stored but not
        // read here.
        if (stream.state == StreamState.Open) {
            stream.state = StreamState.Healthy;
        }
    }
}
