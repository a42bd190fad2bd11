package pa;

import libv2ray.CoreController;

/** The v2ray core manager: the running core, null when none is started. */
public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public volatile CoreController coreController;

    private b_2() {
    }

    public static b_2 getInstance() {
        return INSTANCE;
    }
}
