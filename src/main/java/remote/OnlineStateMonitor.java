/*
 * Adds a one-shot timeout to the online state. Starting the watch stream while the state is
 * unknown arms a 10 s timer, and moving to any known state cancels it. It also limits how loudly
 * the unreachable-backend message is logged.
 */
package remote;

import java.util.function.IntConsumer;

/** Online state with a timeout: while it is unknown, the timer (d_2 case 25) turns it offline. */
public final class OnlineStateMonitor extends OnlineStateTracker {
    /** The pending timeout, or null. */
    public androidx.lifecycle.v0_2 timer;
    private boolean shouldWarn = true;

    public OnlineStateMonitor(IntConsumer listener) {
        super(listener);
    }

    /** While the state is unknown, a started watch stream arms the timer. */
    public void watchStreamStarted(asyncqueue.WorkQueue queue) {
        // Both checks keep at most one timer pending, and a start in a known state arms nothing.
        if (state == 1 && timer == null) {
            timer = queue.enqueueAfterDelay(asyncqueue.TimerKind.ONLINE_STATE_TIMEOUT, 10_000, new androidx.activity.d_2(25, this));
        }
    }

    /** Any state but unknown cancels the timer. */
    @Override
    public void setState(int newState) {
        if (newState != 1 && timer != null) {
            timer.cancel();
            timer = null;
        }
        // The timer is handled first; the parent then updates the state and notifies only on a
        // real change.
        super.setState(newState);
    }

    /** The first report is a warning, later ones are debug lines. */
    public void logStatus(String reason) {
        // Level 2 is used on the first call and level 1 after it; the flag is never set back.
        logging.Logger.log(shouldWarn ? 2 : 1, "OnlineStateTracker", "Could not reach backend. %s", reason);
        shouldWarn = false;
    }
}
