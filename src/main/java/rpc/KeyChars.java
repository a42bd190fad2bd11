/*
 * Holds the character set that header names are checked against.
 */
package rpc;

import java.util.BitSet;

public final class KeyChars {
    /** The characters allowed in a header name: 0-9, a-z, '-', '_' and '.'. */
    public static final BitSet VALID = new BitSet(128);

    static {
        // The upper bound of set is exclusive, hence the +1. Upper-case letters stay unset because
        // MetadataKey lowercases names before checking.
        VALID.set('0', '9' + 1);
        VALID.set('a', 'z' + 1);
        VALID.set('-');
        VALID.set('_');
        VALID.set('.');
    }

    private KeyChars() {
    }
}
