/*
 * A function from an old state to a new one, with both untyped.
 */
package playback;

/** Computes a new state from the old one. */
public interface StateUpdate {
    Object apply(Object state);
}
