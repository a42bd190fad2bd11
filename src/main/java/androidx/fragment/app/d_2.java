/*
 * Defers one of two actions as a Runnable. The three untyped fields are cast when it runs,
 * according to kind, so the constructor arguments must have the types that kind expects. Any other
 * kind throws when run.
 */
package androidx.fragment.app;

/**
 * Runnable whose body is chosen by kind: 7 load a bundle, 11 run a callable into a completion source.
 */
public final class d_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public d_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                // Loads the bundle of reader b into client a, reporting to the load task c.
                ((core.SyncEngine) ((g9.FirestoreClient) a).syncEngine).loadBundle((f9.BundleReader) b, (d9.BundleLoadTask) c);
                return;
            case 11:
                // Runs callable a; the task it returns completes the completion source c, on executor b.
                y6.i source = (y6.i) c;
                // A throw from the callable itself is caught below and fails the source at once; a
                // task it returns settles the source later.
                try {
                    tasks.Task task = (tasks.Task) ((java.util.concurrent.Callable<?>) a).call();
                    task.addListener((java.util.concurrent.Executor) b, () -> {
                        // Runs on executor b after the task completes. A non-null exception wins;
                        // otherwise the result, even a null one, is passed on.
                        if (task.getException() != null) {
                            source.setException(task.getException());
                        } else {
                            source.setResult(task.getResult());
                        }
                    });
                } catch (Exception error) {
                    source.setException(error);
                }
                return;
            default:
                // Only kinds 7 and 11 have a body here.
                throw new UnsupportedOperationException("run of kind " + kind);
        }
    }
}
