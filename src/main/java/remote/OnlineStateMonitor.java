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

    /** The first report is a warning, later ones are debug lines. */
    public void logStatus(String reason) {
        logging.Logger.log(shouldWarn ? 2 : 1, "OnlineStateTracker", "Could not reach backend. %s", reason);
        shouldWarn = false;
    }
}
