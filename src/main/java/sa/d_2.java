package sa;

/** V2ray settings. */
public final class d_2 {
    /** The address the server delay is measured against; the connect command sets it. */
    public static volatile String delayUrl;

    private d_2() {
    }
}
