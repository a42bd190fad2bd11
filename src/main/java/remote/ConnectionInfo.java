package remote;

/** Where the backend is: host and database id. */
public final class ConnectionInfo {
    public final String host;
    public final String databaseId;

    public ConnectionInfo(String host, String databaseId) {
        this.host = host;
        this.databaseId = databaseId;
    }
}
