package r4;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A card view's delegate: its background and the card. */
public class c_2 {
    public final Drawable cardBackground;
    public final View cardView;

    public c_2(Drawable background, View card) {
        this.cardBackground = background;
        this.cardView = card;
    }

    /** Pads the card by the shadow insets. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        cardView.setPadding(left, top, right, bottom);
    }
}
