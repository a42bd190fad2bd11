/*
 * Carries the backend host that a session connects to.
 */
package remote;

/** Where the backend is. */
public final class ConnectionInfo {
    public final String host;

    public ConnectionInfo(String host) {
        this.host = host;
    }
}
