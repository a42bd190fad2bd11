/*
 * An immutable value pairing an event's elapsed-realtime reading in ms with its media period and
 * playback position, all fixed at construction.
 */
package analytics;

import source.MediaPeriodId;

/** When an analytics event happened: elapsed realtime, the media period (null = current window), the position. */
public final class EventTime {
    public final long realtimeMs;
    public final MediaPeriodId period;
    public final long positionMs;

    public EventTime(long realtimeMs, MediaPeriodId period, long positionMs) {
        this.realtimeMs = realtimeMs;
        this.period = period;
        this.positionMs = positionMs;
    }
}
