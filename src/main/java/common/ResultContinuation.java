package common;

/** A continuation whose result is chosen by kind: 15 gives 403, the code for "delivered by binding". */
public final class ResultContinuation implements tasks.Continuation {
    public final int kind;

    public ResultContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(tasks.Task task) {
        switch (kind) {
            case 15:
                return 403;
            default:
                throw new IllegalStateException("Unknown continuation kind " + kind);
        }
    }
}
