package r4;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A card view's delegate: b its background, c the card. */
public class c_2 {
    public final Drawable b;
    public final View c;

    public c_2(Drawable background, View card) {
        this.b = background;
        this.c = card;
    }

    /** Pads the card by the shadow insets. */
    public void N(int left, int top, int right, int bottom) {
        c.setPadding(left, top, right, bottom);
    }
}
