/*
 * Builds the client's parts in order: one listener registry, shared by the core and by the sync
 * engine it then creates over the given local store.
 */
package core;

/** The cloud database client's parts: its local store, its listeners and its sync engine. */
public class ClientCore {
    public final Object localStore;
    public final Object listenerRegistry;
    public final Object syncEngine;

    public ClientCore(local.LocalStore localStore) {
        registry.ListenerRegistry listeners = new registry.ListenerRegistry();
        this.localStore = localStore;
        this.listenerRegistry = listeners;
        this.syncEngine = new SyncEngine(localStore, listeners);
    }
}
