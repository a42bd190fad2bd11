package s;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A card's rounded background: a corner radius, e shadow size, f inset for padding, g inset for corners. */
public class b_2 extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g;
    /** The drawn rectangle. */
    public final RectF h = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Recomputes the drawn rectangle from bounds (null: the current bounds), inset by the shadow when f is set. */
    public void b(Rect bounds) {
        h.set(bounds == null ? getBounds() : bounds);
        if (f) {
            h.inset(c_2.a(e, a, g), c_2.b(e, a, g));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        b(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(h, a, a, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
