/*
 * Stores the online state and notifies one listener of each change.
 */
package remote;

import java.util.function.IntConsumer;

/** The client's online state (1 unknown, 2 online, 3 offline); the listener hears each change. */
public class OnlineStateTracker {
    public int state = 1;
    private final IntConsumer listener;

    public OnlineStateTracker(IntConsumer listener) {
        this.listener = listener;
    }

    public void setState(int newState) {
        // Setting the same value again does nothing, so the listener never hears a repeat.
        if (newState != state) {
            state = newState;
            listener.accept(newState);
        }
    }
}
