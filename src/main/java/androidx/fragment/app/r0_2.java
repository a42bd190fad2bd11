package androidx.fragment.app;

import androidx.activity.p;

/** The app's activity. */
public class r0_2 extends p {
    /** Rebuilds the options menu after a menu provider changed. */
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
