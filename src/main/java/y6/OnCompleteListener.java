/*
 * Callback that receives the task once it completes, whether it succeeded or failed.
 */
package y6;

public interface OnCompleteListener {
    void onComplete(h task);
}
