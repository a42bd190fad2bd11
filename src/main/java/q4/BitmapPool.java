package q4;

/** A pool of reusable bitmaps. */
public interface BitmapPool {
}
