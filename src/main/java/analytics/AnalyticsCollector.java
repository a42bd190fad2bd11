/*
 * Builds an EventTime for a player event from the elapsed-realtime clock, the given media period
 * and the position read from the supplied function. It then passes the event id and event to every
 * registered listener through the listener set. createEventTime is called first to make the stamp;
 * dispatchEvent forwards only the id and the event, so the stamp reaches listeners only if the
 * event carries it.
 */
package analytics;

import android.os.SystemClock;

import java.util.function.LongSupplier;

import playback.DecoderCounters;
import playback.ListenerSet;
import source.MediaPeriodId;

/** Stamps the player's events with an EventTime and hands them to the analytics listeners. */
public final class AnalyticsCollector {
    /** An analytics listener; flag 1020 tags "video disabled". */
    public interface Listener extends ListenerSet.Tagged {
        void onVideoDisabled(EventTime eventTime, DecoderCounters counters);
    }

    /** The player's queue of media periods. */
    public static final class PeriodQueue {
        /** The period being read, or null. */
        public Object readingPeriod;
    }

    public final PeriodQueue periodQueue = new PeriodQueue();
    public final ListenerSet<Listener> listeners = new ListenerSet<>();
    /**
     * Read on every createEventTime call, so each stamp holds the position at that moment.
     */
    private final LongSupplier positionMs;

    /** positionMs gives the player's playback position. */
    public AnalyticsCollector(LongSupplier positionMs) {
        this.positionMs = positionMs;
    }

    public EventTime createEventTime(MediaPeriodId period) {
        return new EventTime(SystemClock.elapsedRealtime(), period, positionMs.getAsLong());
    }

    public void dispatchEvent(EventTime eventTime, int eventId, ListenerSet.Event<Listener> event) {
        listeners.sendEvent(eventId, event);
    }
}
