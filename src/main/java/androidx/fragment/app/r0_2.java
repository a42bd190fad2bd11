/*
 * The app's activity, adding to BaseActivity's flags only a call that rebuilds the options menu.
 */
package androidx.fragment.app;

import androidx.activity.BaseActivity;

/** The app's activity. */
public class r0_2 extends BaseActivity {
    /** Rebuilds the options menu after a menu provider changed. */
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
