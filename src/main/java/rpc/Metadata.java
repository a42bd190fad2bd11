/*
 * Stores call headers as byte pairs. put appends a pair and get searches the pairs, both using a
 * key's name and marshaller.
 */
package rpc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The headers of a call: (name, value) pairs kept as ASCII bytes, in arrival order. */
public final class Metadata {
    public static final Marshaller ASCII_MARSHALLER = new Marshaller() {
        @Override
        public byte[] toBytes(Object value) {
            // A value that is not a String throws ClassCastException, and characters outside ASCII
            // become '?'.
            return ((String) value).getBytes(StandardCharsets.US_ASCII);
        }

        @Override
        public Object parse(byte[] bytes) {
            return new String(bytes, StandardCharsets.US_ASCII);
        }
    };

    /** The number of pairs. */
    public int size;
    private final List<byte[][]> pairs = new ArrayList<>();

    public byte[] name(int i) {
        return pairs.get(i)[0];
    }

    public void put(MetadataKey key, Object value) {
        // Duplicates are kept: put never replaces an earlier pair with the same name.
        pairs.add(new byte[][]{key.name.getBytes(StandardCharsets.US_ASCII), key.marshaller.toBytes(value)});
        size++;
    }

    /** The last value stored under the key's name, or null. */
    public Object get(MetadataKey key) {
        byte[] name = key.name.getBytes(StandardCharsets.US_ASCII);
        // Scanning from the end makes the newest pair win. Example: after put(k, "a") and then
        // put(k, "b"), get(k) returns "b".
        for (int i = size - 1; i >= 0; i--) {
            if (Arrays.equals(pairs.get(i)[0], name)) {
                return key.marshaller.parse(pairs.get(i)[1]);
            }
        }
        return null;
    }
}
