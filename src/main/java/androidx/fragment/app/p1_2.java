package androidx.fragment.app;

/** The fragment manager's retained-state view model. */
public class p1_2 extends androidx.lifecycle.q0_2 {
    /** True when the manager's non-config state is kept through this view model. */
    public final boolean stateAutomaticallyRetained;

    public p1_2(boolean stateAutomaticallyRetained) {
        this.stateAutomaticallyRetained = stateAutomaticallyRetained;
    }
}
