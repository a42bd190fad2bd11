package g9;

/** Listen options. */
public final class h {
    /** Include document metadata changes. */
    public boolean a;
    /** Include query metadata changes. */
    public boolean b;
    /** Wait for sync when online. */
    public boolean c;
    /** Listen source: 1 default, 2 cache. */
    public int d;
}
