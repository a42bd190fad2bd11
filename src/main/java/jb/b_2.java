package jb;

/**
 * Data holder whose role is chosen by kind: 16 the zip file and entry of a found library; the method call handed to a method-call handler.
 */
public final class b_2 {
    /** The kind of data held. */
    public final int a;
    /** Kind 16: the open ZipFile. */
    public Object b;
    /** Kind 16: the library's ZipEntry. */
    public Object c;

    public b_2(int kind) {
        this.a = kind;
    }
}
