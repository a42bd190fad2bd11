/*
 * Forwards layout requests to the view it is attached to; with no view attached, a request does
 * nothing.
 */
package com.google.android.material.carousel;

import android.view.View;

/** Lays out a carousel list. */
public class CarouselLayoutManager {
    /** The list view the manager is attached to, or null. */
    public View attachedView;

    /** Asks the attached view for a new layout pass. */
    public void requestLayout() {
        if (attachedView != null) {
            attachedView.requestLayout();
        }
    }
}
