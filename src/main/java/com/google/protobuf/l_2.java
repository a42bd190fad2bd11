package com.google.protobuf;

/** An immutable byte string. */
public final class l_2 {
    private final byte[] bytes;

    public l_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
