/*
 * Holds one request's connection info and, once the request ends, either its response or its
 * error; g_2 kind 3 fills these in.
 */
package core;

/** One request to the backend: the session's connection info, then the request's outcome. */
public final class RequestContext {
    public final remote.ConnectionInfo connectionInfo;
    /** The answer, once the request succeeded. */
    public Object response;
    /** The failure, once the request failed. */
    public Exception error;

    public RequestContext(remote.ConnectionInfo connectionInfo) {
        this.connectionInfo = connectionInfo;
    }
}
