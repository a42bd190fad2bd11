package w4;

import android.graphics.Bitmap;

/** Told the steps of a bitmap decode. */
public interface o_2 {
    void onDecodeComplete(Bitmap bitmap, q4.a_2 pool);

    /** The image bounds were read. */
    void onObtainBounds();
}
