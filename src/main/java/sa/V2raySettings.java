/*
 * Process-wide settings holder that cannot be instantiated.
 */
package sa;

/** V2ray settings. */
public final class V2raySettings {
    /** The address the server delay is measured against; the connect command sets it. */
    public static volatile String delayUrl;

    private V2raySettings() {
    }
}
