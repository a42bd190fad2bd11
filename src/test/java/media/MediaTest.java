/*
 * Checks media playback plumbing under Robolectric. Covered here: video size and decoder events
 * reaching renderer, player and analytics listeners; setting the audio manager when a signal
 * opens; posting state updates to a handler only while its looper lives; and connectivity
 * broadcasts and network type updates reaching the bandwidth estimator. Every listener writes into
 * the shared got list, so each test asserts what arrived and in which order. idle drains the main
 * looper so that posted callbacks run before an assertion.
 */
package media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsCollector;
import analytics.EventTime;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.*;
import android.telephony.TelephonyManager;
import androidx.activity.d_2;
import androidx.recyclerview.widget.b_2;
import bandwidth.BandwidthEstimator;
import bandwidth.MeterHandle;
import com.google.firebase.messaging.l_2;
import java.lang.ref.WeakReference;
import java.util.*;
import network.NetworkTypeUpdate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import playback.*;
import player.VideoSize;
import source.MediaPeriodId;
import util.*;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so got starts empty every time.
     */
    final List<Object> got = new ArrayList<>();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void rendererListenerGetsVideoSize() {
        VideoSize size = new VideoSize(640, 480);
        new l_2(new video.VideoCallbacks(new VideoRenderer(got::add)), 4, size).run();
        assertEquals(List.of(size), got);
    }

    @Test public void playerAndAnalyticsListenersGetEvents() {
        // The supplier fixes the playback position at 1500, which shows up as
        // EventTime.positionMs.
        AnalyticsCollector analytics = new AnalyticsCollector(() -> 1500);
        PlayerWrapper player = new PlayerWrapper(analytics);
        player.impl.listeners.add(new PlayerWrapper.Listener() {
            public void onVideoSizeChanged(VideoSize s) { got.add(s); }
            public void onEvents(int flag) { got.add(flag); }
        });
        analytics.listeners.add(new AnalyticsCollector.Listener() {
            public void onVideoDisabled(EventTime t, DecoderCounters c) { got.add(t); got.add(c); }
            public void onEvents(int flag) { got.add(flag); }
        });
        ComponentListener listener = new ComponentListener(player);
        VideoSize size = new VideoSize(1280, 720);
        new l_2(listener, 5, size).run();
        // A size change reaches the player listener as the size, then onEvents with 25; the
        // analytics listener gets nothing.
        assertEquals(List.of(size, 25), got);
        got.clear();
        MediaPeriodId period = new MediaPeriodId("p");
        analytics.periodQueue.readingPeriod = period;
        DecoderCounters counters = new DecoderCounters();
        // Disabled video reaches only the analytics listener: onVideoDisabled with an EventTime
        // and the counters, then onEvents with 1020.
        new l_2(listener, 6, counters).run();
        EventTime t = (EventTime) got.get(0);
        assertEquals(List.of(t, counters, 1020), got);
        // The EventTime takes its period from the reading period set above.
        assertSame(period, t.period);
        assertEquals(1500, t.positionMs);
    }

    @Test public void audioManagerIsSetBeforeSignalOpens() {
        Signal signal = new Signal();
        new l_2(ctx, 16, signal).run();
        // After the run the helper holds the system "audio" service, and block(1) returning true
        // shows the signal is open.
        assertSame(ctx.getSystemService("audio"), support.Helpers.audioManager);
        assertTrue(signal.block(1));
    }

    @Test public void stateUpdateIsKeptAndPostedOnlyToLiveLooper() throws Exception {
        b_2 holder = new b_2();
        // holder.f and holder.e both start at 1 and inc adds one, so the first run stores 2 and
        // the second 3.
        holder.f = holder.e = 1;
        holder.g = (old, now) -> got.add(now);
        holder.c = new HandlerWrapper(new Handler(Looper.getMainLooper()));
        StateUpdate inc = s -> (Integer) s + 1;
        new l_2(holder, 28, inc).run();
        // The new value is stored at once, but holder.g sees it only after idle, so that call is
        // posted to the handler.
        assertEquals(2, holder.f);
        idle();
        assertEquals(List.of(2), got);
        // The thread is quit and joined, so its looper is dead before a handler is made on it.
        HandlerThread thread = new HandlerThread("fg");
        thread.start();
        Looper looper = thread.getLooper();
        thread.quit();
        thread.join();
        // If anything were posted here, sendMessageAtTime would add the message to got; got.add
        // returns true, reporting a successful send.
        holder.c = new HandlerWrapper(new Handler(looper) {
            @Override public boolean sendMessageAtTime(Message m, long at) { return got.add(m); }
        });
        new l_2(holder, 28, inc).run();
        assertEquals(3, holder.f);
        // The value is still stored, but nothing was posted to the dead looper.
        assertEquals(List.of(2), got);
    }

    @Test public void connectivityBroadcastReachesObserverAndMeter() {
        NetworkTypeObserver observer = new NetworkTypeObserver();
        // This run happens before register, so the observer is set up to receive the connectivity
        // broadcast below.
        new l_2(observer, 29, ctx).run();
        BandwidthEstimator est = new BandwidthEstimator(ctx, true);
        MeterHandle handle = new MeterHandle(est);
        observer.register(handle);
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network makes the observer report 2, and the registered estimator
        // takes that type and its initial bitrate.
        ctx.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(2, observer.currentType());
        assertEquals(2, est.networkType);
        assertEquals(est.initialBitrateFor(2), est.bitrateEstimate);
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ctx.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // With no active network the type becomes 1.
        assertEquals(1, observer.currentType());
    }

    /**
     * Gives the estimator non-zero byte counts and one sample so that a reset is visible, and
     * presets the previous type and country. It then runs id 29 for an update to type, with the
     * handle reached only through a WeakReference.
     */
    BandwidthEstimator deliver(int type, int previousType, String country, boolean reset) {
        BandwidthEstimator est = new BandwidthEstimator(ctx, reset);
        est.networkType = previousType;
        est.countryCode = country;
        est.sampleBytes = est.totalBytes = 100;
        est.percentileWindow.samples.add(new long[3]);
        est.percentileWindow.nextIndex = est.percentileWindow.totalWeight = 1;
        // Each listener call is recorded as [ms, bytes, bitrate].
        est.listeners.add((ms, bytes, bitrate) -> got.add(List.of(ms, bytes, bitrate)));
        NetworkTypeObserver observer = new NetworkTypeObserver();
        observer.update(type);
        new d_2(29, new NetworkTypeUpdate(new WeakReference<>(new MeterHandle(est)), observer)).run();
        return est;
    }

    @Test public void newNetworkTypeResetsEstimator() {
        // The network country "de" is stored upper-cased as "DE".
        shadowOf(ctx.getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");
        BandwidthEstimator est = deliver(5, 0, null, true);
        assertEquals("DE", est.countryCode);
        assertEquals(est.initialBitrateFor(5), est.bitrateEstimate);
        // Before the reset, the listener gets an elapsed time of 0, the 100 pending bytes and the
        // new estimate.
        assertEquals(List.of(List.of(0, 100L, est.bitrateEstimate)), got);
        assertEquals(0, est.sampleBytes + est.totalBytes + est.totalElapsedTimeMs);
        assertEquals(SystemClock.elapsedRealtime(), est.sampleStartTimeMs);
        assertTrue(est.percentileWindow.samples.isEmpty());
        assertEquals(-1, est.percentileWindow.sortOrder);
        // Counters, sample window, sort order and weights return to their start values.
        assertEquals(0, est.percentileWindow.nextIndex + est.percentileWindow.totalWeight);
    }

    @Test public void otherUpdatesChangeLittleOrNothing() {
        // With no network country set, the country comes from the default locale.
        assertEquals(Locale.getDefault().getCountry(), deliver(4, 0, null, true).countryCode);
        got.clear();
        // Moving from type 3 to 0, 1 or 8, the estimator takes the new type, but the country and
        // the counters stay.
        for (int type : new int[] {0, 1, 8}) {
            BandwidthEstimator est = deliver(type, 3, null, true);
            assertEquals(type, est.networkType);
            assertNull(est.countryCode);
            assertEquals(100, est.sampleBytes);
        }
        // The same type 5 again changes nothing. With reset false, the new type 2 is not taken.
        assertEquals(5, deliver(5, 5, "DE", true).networkType);
        assertEquals(5, deliver(2, 5, null, false).networkType);
        // None of the updates since the clear notified a listener.
        assertTrue(got.isEmpty());
        // A reference holding null is ignored: the run completes without error.
        new d_2(29, new NetworkTypeUpdate(new WeakReference<>(null), new NetworkTypeObserver())).run();
    }
}
