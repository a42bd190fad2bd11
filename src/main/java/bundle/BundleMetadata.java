/*
 * An immutable record of a bundle's id, schema version, creation time, document count and byte
 * size. The constructor wraps the raw Timestamp in the nested Version type, so createTime is kept
 * as a snapshot version.
 */
package bundle;

/** A bundle's metadata element. */
public final class BundleMetadata {
    public final String bundleId;
    public final int schemaVersion;
    public final Version createTime;
    public final int totalDocuments;
    public final long totalBytes;

    public BundleMetadata(String bundleId, int schemaVersion, time.Timestamp createTime, int totalDocuments, long totalBytes) {
        this.bundleId = bundleId;
        this.schemaVersion = schemaVersion;
        this.createTime = new Version(createTime);
        this.totalDocuments = totalDocuments;
        this.totalBytes = totalBytes;
    }

    /** A snapshot version. */
    public static final class Version {
        public final time.Timestamp timestamp;

        public Version(time.Timestamp timestamp) {
            this.timestamp = timestamp;
        }
    }
}
