/*
 * Reads a bundle stream element by element. next parses a decimal length prefix, then exactly that
 * many bytes of JSON including the opening brace. metadata reads the first element once and caches
 * it, so it must run before any other next call. bytesRead counts prefix and JSON bytes alike.
 */
package f9;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads a bundle: elements, each a decimal byte length followed by a JSON object of that length. */
public final class BundleReader {
    public final e6.BundleSerializer serializer;
    private final InputStream in;
    /** The bytes read so far. */
    public long bytesRead;
    private bundle.BundleMetadata metadata;

    public BundleReader(e6.BundleSerializer serializer, InputStream in) {
        this.serializer = serializer;
        this.in = in;
    }

    /** The bundle's metadata: its first element. */
    public bundle.BundleMetadata metadata() throws IOException, JSONException {
        if (metadata == null) {
            JSONObject element = next();
            if (element == null || !element.has("metadata")) {
                throw new IllegalArgumentException("The first element of a bundle must be its metadata");
            }
            metadata = serializer.metadata(element.getJSONObject("metadata"));
        }
        return metadata;
    }

    /** The next element, or null at the end of the bundle. */
    public JSONObject next() throws IOException, JSONException {
        int c = in.read();
        // End of stream before any digit is a clean end; -1 met later stops the digit loop and
        // fails the brace check.
        if (c == -1) {
            return null;
        }
        StringBuilder length = new StringBuilder();
        for (; c >= '0' && c <= '9'; c = in.read()) {
            length.append((char) c);
        }
        if (c != '{' || length.length() == 0) {
            throw new IllegalArgumentException("Expected a length followed by a JSON object at byte " + bytesRead);
        }
        // The length covers the whole JSON text, including the brace already read: 12{"a":"bcde"}
        // stores the brace, then reads 11 more bytes.
        byte[] json = new byte[Integer.parseInt(length.toString())];
        json[0] = '{';
        if (in.readNBytes(json, 1, json.length - 1) != json.length - 1) {
            throw new IllegalArgumentException("Reached the end of the bundle inside an element");
        }
        // For that example this adds 2 digit bytes plus 12 JSON bytes, 14 in all.
        bytesRead += length.length() + json.length;
        return new JSONObject(new String(json, StandardCharsets.UTF_8));
    }

    public void close() {
        try {
            in.close();
        } catch (IOException ignored) {
            // Closing an in-memory stream does not fail.
        }
    }
}
