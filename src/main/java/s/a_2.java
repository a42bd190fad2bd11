package s;

import android.content.Context;
import android.widget.FrameLayout;

/** A card view: its padding flags. */
public class a_2 extends FrameLayout {
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;

    public a_2(Context context) {
        super(context);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }
}
