/*
 * A frame layout carrying the two flags that choose a card's padding.
 */
package s;

import android.content.Context;
import android.widget.FrameLayout;

/** A card view: its padding flags. */
public class CardView extends FrameLayout {
    /**
     * Plain fields; setting them does not by itself trigger a layout or redraw.
     */
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    public CardView(Context context) {
        super(context);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }
}
