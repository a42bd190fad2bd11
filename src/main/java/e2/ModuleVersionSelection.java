/*
 * Mutable holder for both versions and the one chosen.
 */
package e2;

/** The chosen module version: the local and remote versions, and the selection: 0 none, -1 local, 1 remote. */
public class ModuleVersionSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
