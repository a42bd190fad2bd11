package q7;

/** Kind 2: sends the snapshots-in-sync event (null) to the sink. */
public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    public l_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void run() {
        ((kb.g_2) b).c(null);
    }
}
