/*
 * Holds a card view with its background drawable and applies shadow insets to the card as padding.
 */
package r4;

import android.graphics.drawable.Drawable;
import android.view.View;

/** A card view's delegate: its background and the card. */
public class CardViewDelegate {
    public final Drawable cardBackground;
    public final View cardView;

    public CardViewDelegate(Drawable background, View card) {
        this.cardBackground = background;
        this.cardView = card;
    }

    /** Pads the card by the shadow insets. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        // Replaces all four paddings, so any padding set on the card before is lost.
        cardView.setPadding(left, top, right, bottom);
    }
}
