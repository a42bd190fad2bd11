/*
 * Holds a replaceable, possibly null delegate to refresh.
 */
package engine;

/** Hosts the engine; its delegate is refreshed on request. */
public final class EngineHost {
    public EngineDelegate delegate;
}
