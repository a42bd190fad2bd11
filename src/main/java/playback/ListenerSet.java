/*
 * Keeps listeners and fans each event out to them: for each listener the event's callback runs
 * first, then onEvents with the flag, before the next listener is reached.
 */
package playback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners of one kind: each event reaches all of them, tagged with its flag. */
public final class ListenerSet<L extends ListenerSet.Tagged> {
    /** A listener that is also told the flag of each event it got. */
    public interface Tagged {
        void onEvents(int flag);
    }

    /** One event: calls the matching callback of a listener. */
    public interface Event<L> {
        void invoke(L listener);
    }

    /**
     * Copy-on-write, so listeners added while an event is being sent do not disturb that loop and
     * receive only later events.
     */
    private final List<L> listeners = new CopyOnWriteArrayList<>();

    public void add(L listener) {
        listeners.add(listener);
    }

    public void sendEvent(int flag, Event<L> event) {
        for (L listener : listeners) {
            event.invoke(listener);
            listener.onEvents(flag);
        }
    }
}
