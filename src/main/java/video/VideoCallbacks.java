/*
 * Carries the renderer object that these decoder callbacks belong to, fixed when constructed.
 */
package video;

/** The decoder's callbacks into its renderer (l_2 case 4 reads the renderer). */
public final class VideoCallbacks {
    /** The media.VideoRenderer these callbacks belong to. */
    public final Object renderer;

    public VideoCallbacks(Object renderer) {
        this.renderer = renderer;
    }
}
