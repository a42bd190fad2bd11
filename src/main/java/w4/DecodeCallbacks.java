/*
 * Receives a bitmap decode's events: bounds read, and the finished bitmap with its pool.
 */
package w4;

import android.graphics.Bitmap;

/** Told the steps of a bitmap decode. */
public interface DecodeCallbacks {
    void onDecodeComplete(Bitmap bitmap, q4.BitmapPool pool);

    /** The image bounds were read. */
    void onObtainBounds();
}
