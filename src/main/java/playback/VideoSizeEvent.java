/*
 * Event that delivers one fixed video size to each player listener through ListenerSet.sendEvent.
 */
package playback;

import player.VideoSize;

/** A video-size change for the player's listeners. */
public final class VideoSizeEvent implements ListenerSet.Event<PlayerWrapper.Listener> {
    private final VideoSize size;

    public VideoSizeEvent(VideoSize size) {
        this.size = size;
    }

    @Override public void invoke(PlayerWrapper.Listener listener) {
        listener.onVideoSizeChanged(size);
    }
}
