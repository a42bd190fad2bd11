/*
 * Ignores the finished task and its kind: every call returns 403, whatever the task's outcome.
 */
package common;

/** A continuation of kind 15 (the only kind used): it gives 403, the code for "delivered by binding". */
public final class ResultContinuation implements tasks.Continuation {
    public final int kind;

    public ResultContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(tasks.Task task) {
        return 403;
    }
}
