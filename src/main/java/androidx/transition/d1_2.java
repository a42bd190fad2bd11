package androidx.transition;

/** Told once when a spring animation ends, with its final value. */
public interface d1_2 {
    void onAnimationEnd(float finalValue);
}
