/*
 * Builds thread factories that make daemon threads, naming each one by formatting a per-factory
 * counter.
 */
package zb;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DaemonThreadFactories {
    private DaemonThreadFactories() {
    }

    /** A new factory of daemon threads named from nameFormat and a count that starts at 0. */
    public static ThreadFactory daemonThreadFactory(String nameFormat) {
        // Each factory has its own counter. With the format "w-%d", the first two threads are
        // named w-0 and w-1.
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable);
            thread.setName(String.format(Locale.ROOT, nameFormat, count.getAndIncrement()));
            // Daemon threads don't keep the JVM alive after the other threads end.
            thread.setDaemon(true);
            return thread;
        };
    }
}
