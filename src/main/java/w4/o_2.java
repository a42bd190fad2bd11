package w4;

import android.graphics.Bitmap;

/** Told the steps of a bitmap decode. */
public interface o_2 {
    void w(Bitmap bitmap, q4.a_2 pool);

    /** The image bounds were read. */
    void x();
}
