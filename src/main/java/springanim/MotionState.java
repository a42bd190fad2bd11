/*
 * Immutable value and velocity pair that SpringModel.updateValues returns after each step.
 */
package springanim;

/** A spring's value and velocity after a step. */
public final class MotionState {
    public final float value;
    public final float velocity;

    public MotionState(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }
}
