/*
 * Validates and normalizes a header name and pairs it with a marshaller.
 */
package rpc;

import java.util.Locale;

/** A header name (lower case) with the marshaller of its values. */
public final class MetadataKey {
    public final String name;
    public final Marshaller marshaller;

    public MetadataKey(String name, Marshaller marshaller) {
        // Lowercasing with Locale.ROOT happens before validation, so "Content-Type" passes as
        // "content-type". A space or ':' throws, and the message shows the name as it was given.
        this.name = name.toLowerCase(Locale.ROOT);
        for (char ch : this.name.toCharArray()) {
            if (!KeyChars.VALID.get(ch)) {
                throw new IllegalArgumentException("Invalid character '" + ch + "' in header name: " + name);
            }
        }
        this.marshaller = marshaller;
    }
}
