/*
 * Creates an instance, and later closes that same instance.
 */
package zb;

/** Creates a shared resource and closes it when its last user lets go. */
public interface SharedResourceFactory {
    Object create();

    void close(Object instance);
}
