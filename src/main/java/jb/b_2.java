/*
 * Holds a kind fixed at construction and two mutable zip fields that start null.
 */
package jb;

/**
 * Data holder whose role is chosen by kind: 16 the zip file and entry of a found library; the method call handed to a method-call handler.
 */
public final class b_2 {
    /** The kind of data held. */
    public final int kind;
    /** Kind 16: the open ZipFile. */
    public Object zipFile;
    /** Kind 16: the library's ZipEntry. */
    public Object zipEntry;

    public b_2(int kind) {
        this.kind = kind;
    }
}
