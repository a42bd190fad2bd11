/*
 * Binds a session to the connection details of its backend.
 */
package remote;

/** A session with the backend. */
public final class RemoteSession {
    public final ConnectionInfo connectionInfo;

    public RemoteSession(ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }
}
