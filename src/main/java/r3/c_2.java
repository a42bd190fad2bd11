package r3;

/** Receives the profile installer's results and diagnostics. */
public interface c_2 {
    void onResultReceived(int code, Object data);

    /** The profile is compressed. */
    void onProfileCompressed();
}
