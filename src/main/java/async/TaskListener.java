/*
 * A callback given the PendingTask itself once that task completes.
 */
package async;

public interface TaskListener {
    void onComplete(PendingTask task);
}
