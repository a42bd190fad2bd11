/*
 * Analytics event that passes decoder counters to a listener, with the callback chosen by kind.
 */
package playback;

import analytics.AnalyticsCollector;
import analytics.EventTime;

/** An analytics event carrying decoder counters; kind 5 = video disabled. */
public final class CountersEvent implements ListenerSet.Event<AnalyticsCollector.Listener> {
    private final EventTime eventTime;
    private final int kind;
    private final DecoderCounters counters;

    public CountersEvent(EventTime eventTime, int kind, DecoderCounters counters) {
        this.eventTime = eventTime;
        this.kind = kind;
        this.counters = counters;
    }

    @Override public void invoke(AnalyticsCollector.Listener listener) {
        // Only kind 5 calls a listener method; any other kind does nothing, though ListenerSet
        // still sends each listener its flag.
        switch (kind) {
            case 5:
                listener.onVideoDisabled(eventTime, counters);
                return;
        }
    }
}
