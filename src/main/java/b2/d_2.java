package b2;

/** Kind 26: a bundle-load progress listener that sends each progress to the sink. */
public final class d_2 implements d9.OnProgressListener {
    public final int a;
    public final Object b;

    public d_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void onProgress(Object progress) {
        ((kb.g_2) b).c(progress);
    }
}
