/*
 * Process-wide singleton holding the core controller that is currently running.
 */
package pa;

import libv2ray.CoreController;

/** The v2ray core manager: the running core, null when none is started. */
public final class V2rayCoreManager {
    private static final V2rayCoreManager INSTANCE = new V2rayCoreManager();
    /**
     * volatile, so a core set or cleared on one thread is seen on other threads.
     */
    public volatile CoreController coreController;

    private V2rayCoreManager() {
    }

    public static V2rayCoreManager getInstance() {
        return INSTANCE;
    }
}
