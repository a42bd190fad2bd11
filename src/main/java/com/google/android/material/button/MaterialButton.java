/*
 * Shifts a button's content sideways toward its optical centre. updateOpticalCenterShift turns the
 * difference between the start and end corner fractions into a pixel shift and moves it between
 * the start and end paddings. It records the shift in opticalCenterShift, so the next call applies
 * only the difference and repeated calls don't pile up.
 */
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

/** A button whose content can be shifted to its optical centre when its corners differ. */
public class MaterialButton extends Button {
    private static final float OPTICAL_CENTER_RATIO = 0.11f;
    public boolean opticalCenterEnabled;
    /** Corner sizes on the start and end side, as fractions of the height (0.5 = fully round). */
    public float startCorner;
    public float endCorner;
    /** The horizontal shift now applied to the paddings. */
    public int opticalCenterShift;

    public MaterialButton(Context context) {
        super(context);
    }

    /** Posted after layout: recomputes the shift from the laid-out corner sizes and re-applies paddings. */
    public static void updateOpticalCenterShift(MaterialButton button) {
        // Example: start 0.5, end 0 and height 40 give round(0.5 × 40 × 0.11) = 2; when disabled
        // the shift is 0, which undoes any earlier shift.
        int shift = button.opticalCenterEnabled
                ? Math.round((button.startCorner - button.endCorner) * button.getHeight() * OPTICAL_CENTER_RATIO) : 0;
        int change = shift - button.opticalCenterShift;
        button.setPaddingRelative(button.getPaddingStart() + change, button.getPaddingTop(),
                button.getPaddingEnd() - change, button.getPaddingBottom());
        button.opticalCenterShift = shift;
        button.invalidate();
    }
}
