package androidx.lifecycle;

/** Makes a view model of the given class. */
public interface t0_2 {
    q0_2 create(Class modelClass);
}
