/*
 * Drives one call on the channel through its states. start marks the stream Starting and opens the
 * call either directly or through a backoff timer. close removes both timers and the call, and
 * stop closes only a started stream. The backoff and the health-check timer come from StreamBase
 * and are shared by all of these methods.
 */
package remote;

import androidx.lifecycle.v0_2;
import androidx.transition.StreamCallbacks;

/** A stream's life on the channel: start (after the backoff wait), close and stop. */
public abstract class AbstractStream extends StreamBase {
    public final Channel channel;
    /** The callbacks of the call open on the channel, or null. */
    public StreamCallbacks callbacks;
    /** The start waiting for the backoff delay, or null. */
    public v0_2 backoffTask;
    /** The status the stream was last closed with. */
    public rpc.Status closeStatus;

    protected AbstractStream(asyncqueue.WorkQueue queue, Channel channel) {
        super(queue);
        this.channel = channel;
    }

    public boolean isStarted() {
        // Error and Initial count as not started, so stop does nothing in those states.
        return state == StreamState.Starting || state == StreamState.Open || state == StreamState.Healthy;
    }

    /** Opens the call at once, or after the backoff delay. */
    public void start() {
        state = StreamState.Starting;
        // A zero delay, either fresh or after resetBackoff, opens the call on the caller's thread
        // without touching the queue.
        if (backoff.delayMs == 0) {
            open();
        } else {
            backoffTask = queue.enqueueAfterDelay(asyncqueue.TimerKind.CONNECTION_BACKOFF, backoff.delayMs, this::open);
        }
    }

    private void open() {
        // Cleared first so that a later close does not cancel a timer that has already fired.
        backoffTask = null;
        callbacks = new StreamCallbacks(this);
        channel.openStream(callbacks);
    }

    /** Cancels the timers, ends the call and sets the final state; an error close makes the backoff longer. */
    public void close(StreamState finalState, rpc.Status status) {
        // Both timers are cancelled before the call is closed, so neither can fire against a
        // closed stream.
        for (v0_2 timer : new v0_2[]{healthCheckTask, backoffTask}) {
            if (timer != null) {
                timer.cancel();
            }
        }
        healthCheckTask = null;
        backoffTask = null;
        if (callbacks != null) {
            channel.closeStream(callbacks);
            callbacks = null;
        }
        // Only Error lengthens the wait. Initial, which stop passes, leaves the delay as it was.
        if (finalState == StreamState.Error) {
            backoff.grow();
        }
        state = finalState;
        closeStatus = status;
    }

    /** Back to the initial state. */
    public void stop() {
        if (isStarted()) {
            close(StreamState.Initial, rpc.Status.OK);
        }
    }

    public void resetBackoff() {
        backoff.reset();
    }
}
