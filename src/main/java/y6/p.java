/*
 * Concrete task that maps g and h onto getException and getResult and offers two listener styles,
 * both registered through addListener. The completion style always runs on the main thread, and
 * the failure style runs on the caller's executor.
 */
package y6;

import java.util.concurrent.Executor;

public final class p extends h {
    @Override
    public Exception g() {
        return getException();
    }

    @Override
    public Object h() {
        return getResult();
    }

    /** Adds a completion listener, called on the main thread. */
    public h addOnCompleteListener(OnCompleteListener listener) {
        addListener(j_2.mainThreadExecutor, () -> listener.onComplete(this));
        return this;
    }

    /** Adds a failure listener, called on the executor. */
    public h addOnFailureListener(Executor executor, OnFailureListener listener) {
        addListener(executor, () -> {
            Exception error = getException();
            // A successful task has a null exception, so the failure listener is skipped for it.
            if (error != null) {
                listener.onFailure(error);
            }
        });
        return this;
    }
}
