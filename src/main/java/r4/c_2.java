package r4;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A card view's delegate: b its background, c the card. */
public class c_2 {
    public final Drawable b;
    public final View c;
    /** The shadow insets last set. */
    public final Rect d = new Rect();

    public c_2(Drawable background, View card) {
        this.b = background;
        this.c = card;
    }

    /** Keeps the shadow insets and pads the card by them. */
    public void N(int left, int top, int right, int bottom) {
        d.set(left, top, right, bottom);
        c.setPadding(left, top, right, bottom);
    }
}
