/*
 * A single refresh() callback, held by EngineHost.
 */
package engine;

/** The engine host's delegate. */
public interface EngineDelegate {
    void refresh();
}
