/*
 * Receives either the loaded repo or the error that ended the load.
 */
package emojicallback;

/** Told the result of an emoji metadata load. */
public interface MetadataLoadCallback {
    void onLoaded(com.google.firebase.messaging.b0_2 repo);

    void onFailed(Throwable error);
}
