package androidx.lifecycle;

/** The process-wide lifecycle owner. */
public final class ProcessLifecycleOwner {
    /** Started activities. */
    public int startedCounter;
    /** Resumed activities. */
    public int resumedCounter;
    /** ON_PAUSE was sent. */
    public boolean pauseSent;
    /** ON_STOP was sent. */
    public boolean stopSent;
    /** The process lifecycle registry. */
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
