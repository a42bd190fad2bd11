/*
 * Holds the bandwidth meter's state: the current network type, the running estimate in bits per
 * second, sample and total counters, a percentile window and the listeners. The estimate starts
 * from initialBitrateFor(0), which falls to the default. maybeNotifySample hands samples to
 * listeners but drops empty repeats.
 */
package bandwidth;

import android.content.Context;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.LongSupplier;

/** The bandwidth meter: its estimate restarts from a per-type initial bitrate when the network type changes. */
public final class BandwidthEstimator {
    /** Told of each bandwidth sample. */
    public interface Listener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a notification loop runs,
     * because the loop walks a snapshot.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public int networkType;
    public boolean resetOnNetworkTypeChange;
    public String countryCode;
    public Context context;
    public long bitrateEstimate;
    /**
     * A replaceable time source. Elapsed realtime, the default, does not jump when the wall clock
     * is set.
     */
    public LongSupplier clock = SystemClock::elapsedRealtime;
    public int streamCount;
    public long sampleStartTimeMs;
    public long sampleBytes;
    public long totalBytes;
    public long totalElapsedTimeMs;
    public PercentileWindow percentileWindow = new PercentileWindow();
    /**
     * Starts at 0, so a first call of (0, 0, 0) is not reported.
     */
    private long lastReportedBitrate;

    public BandwidthEstimator(Context context, boolean resetOnNetworkTypeChange) {
        this.context = context;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
        // Type 0 has no case, so the estimate starts at the default of 1,000,000 bits per second.
        this.bitrateEstimate = initialBitrateFor(0);
    }

    /** The starting estimate in bits per second for a NetworkTypeObserver type. */
    public long initialBitrateFor(int networkType) {
        switch (networkType) {
            case 2:
                return 6_000_000;
            case 3:
                return 200_000;
            case 4:
                return 800_000;
            case 5:
                return 3_000_000;
            case 7:
            case 9:
                return 10_000_000;
            // Types 0, 1, 6, 8 and any other unlisted value land here.
            default:
                return 1_000_000;
        }
    }

    /** Reports a sample to the listeners, unless it is empty and repeats the last reported bitrate. */
    public void maybeNotifySample(int elapsedMs, long bytes, long bitrate) {
        // Drops only a zero-time, zero-byte sample that repeats the last reported bitrate; after
        // 800000 is reported, (0, 0, 800000) is skipped but (0, 0, 900000) is sent.
        if (elapsedMs == 0 && bytes == 0 && bitrate == lastReportedBitrate) {
            return;
        }
        // Stored before the loop, so the next call compares against this bitrate.
        lastReportedBitrate = bitrate;
        for (Listener listener : listeners) {
            listener.onBandwidthSample(elapsedMs, bytes, bitrate);
        }
    }
}
