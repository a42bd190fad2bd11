package androidx.activity;

/** The "report fully drawn" executor: holds the runnable to run on the next animation frame. */
public final class PendingFrameRunnable {
    /** The pending runnable, or null. */
    public Runnable currentRunnable;
}
