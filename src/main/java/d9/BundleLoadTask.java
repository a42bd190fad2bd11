/*
 * Tracks one bundle load. SyncEngine calls updateProgress as elements arrive and ends with
 * setResult or setException. Both push a last progress to the observers and drop them, then
 * complete the task outside the lock.
 */
package d9;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** A bundle load: its progress, its observers and the task that ends with it. */
public final class BundleLoadTask {
    /** Guards the observers. */
    public final Object lock = new Object();
    private final y6.i source = new y6.i();
    public final y6.p task = source.a;
    public final Collection<ProgressObserver> observers = new ArrayDeque<>();
    /**
     * Starts at zeros, so a failure before any update reports zero counts in the error state.
     */
    private Map<String, Object> progress = progress(0, 0, 0, 0, "running");

    /** A progress as Dart reads it; taskState is running, success or error. */
    public static Map<String, Object> progress(int documentsLoaded, int totalDocuments, long bytesLoaded, long totalBytes, String taskState) {
        Map<String, Object> progress = new HashMap<>();
        progress.put("documentsLoaded", documentsLoaded);
        progress.put("totalDocuments", totalDocuments);
        progress.put("bytesLoaded", bytesLoaded);
        progress.put("totalBytes", totalBytes);
        progress.put("taskState", taskState);
        return progress;
    }

    /** Stores the progress and hands it to each observer on its executor. */
    public void updateProgress(Map<String, Object> progress) {
        synchronized (lock) {
            this.progress = progress;
            for (ProgressObserver observer : observers) {
                // Each observer's listener runs on its own executor with the progress of this
                // call.
                observer.executor.execute(() -> observer.listener.onProgress(progress));
            }
        }
    }

    public void setResult(Map<String, Object> progress) {
        synchronized (lock) {
            // synchronized is reentrant, so updateProgress can take the lock this thread already
            // holds.
            updateProgress(progress);
            observers.clear();
        }
        source.setResult(progress);
    }

    /** Reports the last progress in the error state, then fails the task. */
    public void setException(Exception error) {
        synchronized (lock) {
            // Copies the last progress, so 3 of 5 documents loaded becomes an error at 3 of 5.
            Map<String, Object> failed = new HashMap<>(progress);
            failed.put("taskState", "error");
            updateProgress(failed);
            observers.clear();
        }
        source.setException(error);
    }
}
