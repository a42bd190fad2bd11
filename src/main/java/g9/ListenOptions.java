package g9;

/** Listen options. */
public final class ListenOptions {
    /** Include document metadata changes. */
    public boolean includeDocumentMetadataChanges;
    /** Include query metadata changes. */
    public boolean includeQueryMetadataChanges;
    /** Wait for sync when online. */
    public boolean waitForSyncWhenOnline;
    /** Listen source: 1 default, 2 cache. */
    public int source;
}
