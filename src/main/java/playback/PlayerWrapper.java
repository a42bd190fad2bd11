/*
 * Gives component listeners access to the player implementation, which owns the player's listener
 * set and its analytics collector. Video-size changes reach Listener.onVideoSizeChanged through
 * that set, tagged with flag 25.
 */
package playback;

import analytics.AnalyticsCollector;
import player.VideoSize;

/** The player as its component listener sees it. */
public final class PlayerWrapper {
    /** A player listener; flag 25 tags a video-size change. */
    public interface Listener extends ListenerSet.Tagged {
        void onVideoSizeChanged(VideoSize size);
    }

    /** The player implementation: its listeners and its analytics. */
    public static final class Impl {
        /**
         * Starts empty; listeners are added through ListenerSet.add.
         */
        public final ListenerSet<Listener> listeners = new ListenerSet<>();
        public final AnalyticsCollector analyticsCollector;

        Impl(AnalyticsCollector analyticsCollector) {
            this.analyticsCollector = analyticsCollector;
        }
    }

    public final Impl impl;

    public PlayerWrapper(AnalyticsCollector analyticsCollector) {
        this.impl = new Impl(analyticsCollector);
    }
}
