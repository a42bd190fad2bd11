/*
 * Holds one plain mutable count of pending engine operations.
 */
package engine;

/** Counts the engine's pending operations. */
public final class EngineCounter {
    public int pendingCount;
}
