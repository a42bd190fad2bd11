/*
 * Passes every bundle-load progress update to method c of sink, cast to kb.g_2.
 */
package b2;

/** Kind 26: a bundle-load progress listener that sends each progress to the sink. */
public final class BundleProgressSender implements d9.OnProgressListener {
    public final int kind;
    public final Object sink;

    public BundleProgressSender(int kind, Object target) {
        this.kind = kind;
        this.sink = target;
    }

    @Override
    public void onProgress(Object progress) {
        ((kb.g_2) sink).c(progress);
    }
}
