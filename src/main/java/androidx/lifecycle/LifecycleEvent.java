/*
 * Each constant records the state number the registry moves to: ON_PAUSE goes back to started (3)
 * and ON_STOP to created (2).
 */
package androidx.lifecycle;

/** A lifecycle event and the state it leads to (1 initialized, 2 created, 3 started, 4 resumed). */
public enum LifecycleEvent {
    ON_PAUSE(3), ON_STOP(2);

    public final int targetState;

    LifecycleEvent(int targetState) {
        this.targetState = targetState;
    }
}
