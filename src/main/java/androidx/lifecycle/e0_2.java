package androidx.lifecycle;

/** The process-wide lifecycle owner. */
public final class e0_2 {
    /** Started activities. */
    public int a;
    /** Resumed activities. */
    public int b;
    /** ON_PAUSE was sent. */
    public boolean c;
    /** ON_STOP was sent. */
    public boolean d;
    /** The process lifecycle registry. */
    public final v_2 f = new v_2();
}
