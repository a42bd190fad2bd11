/*
 * Immutable width and height of decoded video frames.
 */
package player;

/** The size of decoded video frames, in pixels. */
public final class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
