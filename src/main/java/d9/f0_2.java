package d9;

import java.util.concurrent.Callable;
import java.util.function.Function;

/** Kind 1: (client, options, update function); call() runs the transaction and returns its task. */
public final class f0_2 implements Callable<Object> {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public f0_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object call() {
        g9.r_2 client = (g9.r_2) a;
        return ((core.SyncEngine) client.syncEngine).transaction((n9.f_2) client.d, ((f1_2) b).a, (Function<Object, Object>) c);
    }
}
