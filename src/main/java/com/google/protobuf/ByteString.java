/*
 * Copies bytes in and out, so no caller's array can change the string.
 */
package com.google.protobuf;

/** An immutable byte string. */
public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
