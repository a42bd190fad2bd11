package androidx.lifecycle;

/** Base of view models. */
public abstract class q0_2 {
}
