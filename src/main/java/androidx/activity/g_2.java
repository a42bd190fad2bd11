/*
 * Availability listener that attaches the fragment host of its captured r0_2 activity, ignoring
 * the BaseActivity passed to onAvailable.
 */
package androidx.activity;

import androidx.fragment.app.r0_2;

import availability.AvailabilityListener;

public final class g_2 implements AvailabilityListener {
    public final r0_2 activity;

    public g_2(r0_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onAvailable(BaseActivity owner) {
        BaseActivity.attachFragmentHost(this.activity);
    }
}
