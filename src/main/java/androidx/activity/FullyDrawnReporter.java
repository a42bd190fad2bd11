/*
 * Holds back the fully-drawn report until no reporters are active. reportIfReady fires reportFn
 * and the queued listeners only when the count is zero and nothing was reported yet. All fields
 * are read and written under lock.
 */
package androidx.activity;

import java.util.ArrayList;
import java.util.List;

import function.NoArgFunction;

/** Reports the activity fully drawn once every reporter has finished. */
public final class FullyDrawnReporter {
    public final Object lock = new Object();
    public final NoArgFunction reportFn;
    public final List<Runnable> listeners = new ArrayList<>();
    public int reporterCount;
    public boolean reportPosted;
    public boolean reported;

    public FullyDrawnReporter(NoArgFunction reportFn) {
        this.reportFn = reportFn;
    }

    /** Clears "posted"; with no reporters left and not yet reported, reports and runs the listeners once. */
    public static void reportIfReady(FullyDrawnReporter reporter) {
        synchronized (reporter.lock) {
            // Cleared even when the report cannot go out yet, so a later change can post another
            // check.
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reported) {
                reporter.reportFn.invoke();
                // Makes every later call skip reporting.
                reporter.reported = true;
                for (Runnable listener : reporter.listeners) {
                    listener.run();
                }
                // Each listener runs once; clearing the list drops them after the report.
                reporter.listeners.clear();
            }
        }
    }
}
