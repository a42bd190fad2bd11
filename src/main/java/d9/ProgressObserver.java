/*
 * Pairs a progress listener with the executor BundleLoadTask calls it on.
 */
package d9;

import java.util.concurrent.Executor;

/** A progress listener and the executor it is called on. */
public final class ProgressObserver {
    public Executor executor;
    public OnProgressListener listener;
}
