/*
 * Draws a card background as one anti-aliased rounded rectangle. Bounds changes go through
 * updateBounds, which can shrink the drawn rectangle by the shadow padding. draw then fills that
 * rectangle using the corner radius.
 */
package s;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A card's rounded background, with its corner radius, shadow size and insets. */
public class CardBackgroundDrawable extends Drawable {
    /**
     * These fields are read only in updateBounds and draw, so after changing radius, shadowSize or
     * a flag, call updateBounds(null) to apply the change.
     */
    public float radius;
    public float shadowSize;
    public boolean insetForPadding;
    public boolean insetForRadius;
    /** The drawn rectangle. */
    public final RectF boundsRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Recomputes the drawn rectangle from bounds (null: the current bounds), inset by the shadow when insetForPadding is set. */
    public void updateBounds(Rect bounds) {
        // Example: with bounds 0,0,100,100, shadowSize 4, radius 10 and both flags on, the insets
        // are about 6.93 horizontally and 8.93 vertically. That leaves roughly 6.93,8.93 to
        // 93.07,91.07.
        boundsRect.set(bounds == null ? getBounds() : bounds);
        if (insetForPadding) {
            boundsRect.inset(CardShadowPadding.calculateHorizontalPadding(shadowSize, radius, insetForRadius), CardShadowPadding.calculateVerticalPadding(shadowSize, radius, insetForRadius));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsRect, radius, radius, paint);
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
        // Always translucent, whatever the paint alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
