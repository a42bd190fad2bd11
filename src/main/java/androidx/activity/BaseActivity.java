/*
 * Holds two flags of the fragment host that static helpers set. saveActivityState marks the state
 * saved and packs the window's view hierarchy into a new Bundle, and attachFragmentHost marks the
 * host attached. Both take the r0_2 subclass, so they act on the app's activity.
 */
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.r0_2;

/**
 * Base of the app's activity: the saved-state and "context available" steps of its fragment host.
 */
public class BaseActivity extends Activity {
    /** Set once the fragment host is attached to the activity's context. */
    public boolean hostAttached;
    /** Set once the activity's state was saved. */
    public boolean stateSaved;

    /** The activity's saved-state provider: marks the state saved and returns its views' state. */
    public static Bundle saveActivityState(r0_2 activity) {
        activity.stateSaved = true;
        Bundle state = new Bundle();
        // The window's hierarchy goes under one fixed key, so a restore has to read that same key.
        state.putBundle("android:viewHierarchyState", activity.getWindow().saveHierarchyState());
        return state;
    }

    /** The "context available" step: attaches the fragment host. */
    public static void attachFragmentHost(r0_2 activity) {
        activity.hostAttached = true;
    }
}
