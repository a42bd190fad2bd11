/*
 * Keeps a numeric state, starting at 1 (initialized), and a list of observers. The state is
 * updated before observers are told, so each observer sees the new state. For example, at state 3
 * an ON_PAUSE (target 3) is dropped, while an ON_STOP sets 2 and is delivered.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A lifecycle registry: the current state and the observers of its events. */
public final class LifecycleRegistry {
    /** The current state; see LifecycleEvent for the values. */
    public int state = 1;
    public final List<Consumer<LifecycleEvent>> observers = new ArrayList<>();

    /**
     * Moves to the event's target state and delivers the event to the observers in order; an event
     * that leaves the state as it is is not delivered.
     */
    public void handleLifecycleEvent(LifecycleEvent event) {
        if (state == event.targetState) {
            return;
        }
        state = event.targetState;
        // Iterates over a copy, so an observer can add or remove observers during delivery without
        // a ConcurrentModificationException.
        for (Consumer<LifecycleEvent> observer : new ArrayList<>(observers)) {
            observer.accept(event);
        }
    }
}
