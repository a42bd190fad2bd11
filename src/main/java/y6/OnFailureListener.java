/*
 * Callback that receives the exception of a task that failed.
 */
package y6;

public interface OnFailureListener {
    void onFailure(Exception error);
}
