/*
 * Lets the code that produces a result complete the task handed to consumers.
 */
package tasks;

/** The writing side of a task. */
public class TaskCompletionSource {
    public final y6.p task = new y6.p();

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        // A second completion throws IllegalStateException, and the first outcome stays.
        if (!((Task) task).complete(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception error) {
        if (!((Task) task).complete(null, error)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Sets the result unless the task is already complete. */
    public boolean trySetResult(Object result) {
        // Returns false instead of throwing when the task is already complete.
        return ((Task) task).complete(result, null);
    }
}
