/*
 * The caller gives a model class and gets back a ViewModel made for it.
 */
package androidx.lifecycle;

/** Makes a view model of the given class. */
public interface ViewModelFactory {
    ViewModel create(Class modelClass);
}
