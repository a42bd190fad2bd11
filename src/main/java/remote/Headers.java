/*
 * Holds a fixed, immutable set of header names; the class cannot be instantiated.
 */
package remote;

import java.util.Set;

public final class Headers {
    /** The response headers whose values are logged. */
    public static final Set<String> LOGGED = Set.of("date", "x-google-backends", "x-google-netmon-label", "x-google-service", "x-google-gfe-request-trace");

    private Headers() {
    }
}
