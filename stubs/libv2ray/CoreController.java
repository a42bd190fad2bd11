// Stand-in for the native v2ray core (gomobile libv2ray): measureDelay times a direct HTTP request.
package libv2ray;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class CoreController {
    /** The core's JSON config. */
    public final String config;

    public CoreController(String config) {
        this.config = config;
    }

    /** The ms an HTTP GET of url takes to answer; throws when it fails. */
    public long measureDelay(String url) throws IOException {
        long start = System.nanoTime();
        // The config is never used, and the request goes straight out instead of through a running
        // core.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
        return (System.nanoTime() - start) / 1_000_000;
    }
}
