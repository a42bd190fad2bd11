package d9;

import java.util.concurrent.Executor;

/** A progress listener and the executor it is called on. */
public final class o0_2 {
    public Executor executor;
    public OnProgressListener listener;
}
