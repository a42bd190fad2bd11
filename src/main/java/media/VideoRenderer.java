/*
 * Pairs a video renderer with the listener it reports frame-size changes to through
 * EventListener.onVideoSizeChanged.
 */
package media;

import player.VideoSize;

/** The video renderer's side that reports to its event listener. */
public final class VideoRenderer {
    /** Receives the renderer's events. */
    public interface EventListener {
        void onVideoSizeChanged(VideoSize size);
    }

    public final EventListener eventListener;

    public VideoRenderer(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
