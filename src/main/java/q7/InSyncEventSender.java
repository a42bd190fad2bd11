/*
 * Runnable that, whatever its kind, casts its sink to kb.g_2 and calls c with null.
 */
package q7;

/** Kind 2: sends the snapshots-in-sync event (null) to the sink. */
public final class InSyncEventSender implements Runnable {
    public final int kind;
    public final Object sink;

    public InSyncEventSender(int kind, Object target) {
        this.kind = kind;
        this.sink = target;
    }

    @Override
    public void run() {
        ((kb.g_2) sink).c(null);
    }
}
