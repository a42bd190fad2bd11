/*
 * A handle whose remove ends the listen it was returned for.
 */
package d9;

/** A listener registration. */
public interface ListenerRegistration {
    void remove();
}
