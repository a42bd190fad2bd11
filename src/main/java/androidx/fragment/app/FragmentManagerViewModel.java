/*
 * A view model carrying one flag, fixed at construction, that tells the fragment manager whether
 * its non-config state is kept through this model.
 */
package androidx.fragment.app;

/** The fragment manager's retained-state view model. */
public class FragmentManagerViewModel extends androidx.lifecycle.ViewModel {
    /** True when the manager's non-config state is kept through this view model. */
    public final boolean stateAutomaticallyRetained;

    public FragmentManagerViewModel(boolean stateAutomaticallyRetained) {
        this.stateAutomaticallyRetained = stateAutomaticallyRetained;
    }
}
