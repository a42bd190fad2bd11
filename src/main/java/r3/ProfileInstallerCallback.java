/*
 * Callback that the profile installer reports result codes and compression to.
 */
package r3;

/** Receives the profile installer's results and diagnostics. */
public interface ProfileInstallerCallback {
    void onResultReceived(int code, Object data);

    /** The profile is compressed. */
    void onProfileCompressed();
}
