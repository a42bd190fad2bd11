package androidx.lifecycle;

/** Base of view models. */
public abstract class ViewModel {
}
