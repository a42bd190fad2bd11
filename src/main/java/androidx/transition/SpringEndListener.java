/*
 * A callback that receives the final animated value once, when a spring animation ends.
 */
package androidx.transition;

/** Told once when a spring animation ends, with its final value. */
public interface SpringEndListener {
    void onAnimationEnd(float finalValue);
}
