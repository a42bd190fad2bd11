/*
 * Robolectric tests that run d_2 tasks by kind number against a real activity and hand-built
 * targets, then check the effects. The run helper builds the d_2 and runs it inline on the test
 * thread, so effects are visible at once; where a task may post work, the main looper is idled
 * first. CountingActivity counts menu preparations, fully-drawn reports and recreate calls. Its
 * recreate only counts, so the same activity instance stays in use. f_2, g_2 and l_2 are exercised
 * the same way, by constructing them with a kind and a target and calling them directly.
 */
package androidx.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.r0_2;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleEvent;

import com.google.firebase.messaging.l_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Activity, lifecycle and executor tasks. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
    /** The app's activity, counting what the tasks ask of it. */
    public static class CountingActivity extends r0_2 {
        /**
         * Counters read by the tests. menus may already be non-zero after setup, so menuIsRebuilt
         * compares against its value from before the run.
         */
        int menus, drawn, recreates;

        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            menus++;
            return super.onPrepareOptionsMenu(menu);
        }

        @Override
        public void reportFullyDrawn() {
            drawn++;
            super.reportFullyDrawn();
        }

        @Override
        public void recreate() {
            recreates++;
        }
    }

    /**
     * A fully set-up activity, built again for every test because JUnit creates a new test
     * instance each time.
     */
    private final CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).setup().get();
    private final List<Object> log = new ArrayList<>();

    private static void run(int kind, Object target) {
        new d_2(kind, target).run();
    }

    @Test
    public void menuIsRebuilt() {
        int before = activity.menus;
        run(0, activity);
        // Idling the main looper lets any posted menu rebuild run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, activity.menus);
    }

    @Test
    public void pendingRunnableRunsOnceAndThrowingOneStays() {
        PendingFrameRunnable executor = new PendingFrameRunnable();
        executor.currentRunnable = () -> log.add("ran");
        run(1, executor);
        // The second run finds the slot already cleared, so the runnable ran exactly once.
        run(1, executor);
        assertEquals(List.of("ran"), log);
        assertNull(executor.currentRunnable);
        Runnable failing = () -> { throw new IllegalStateException(); };
        executor.currentRunnable = failing;
        // When the runnable throws, the slot keeps it. The slot is cleared only after a normal
        // return.
        assertThrows(IllegalStateException.class, () -> run(1, executor));
        assertSame(failing, executor.currentRunnable);
    }

    @Test
    public void fullyDrawnReportedOnceWhenNoReporterLeft() {
        FullyDrawnReporter reporter = new FullyDrawnReporter(new ReportFullyDrawnFunction(activity));
        reporter.listeners.add(() -> log.add("listener"));
        // While one reporter is still counted, kind 2 reports nothing.
        reporter.reporterCount = 1;
        run(2, reporter);
        assertEquals(0, activity.drawn);
        reporter.reporterCount = 0;
        reporter.reportPosted = true;
        // With no reporters left and a report posted, the first run reports and calls the
        // listeners. The second run finds reported set and adds nothing, so drawn stays at 1 and
        // the listener logs once.
        run(2, reporter);
        run(2, reporter);
        assertEquals(1, activity.drawn);
        assertEquals(List.of("listener"), log);
        assertTrue(reporter.reported);
        assertFalse(reporter.reportPosted);
    }

    @Test
    public void processPauseThenStop() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        // The registry starts at state 4. The asserts below expect pause to lower it to 3 and stop
        // to lower it to 2.
        owner.registry.state = 4;
        owner.registry.observers.add(log::add);
        owner.resumedCounter = 1;
        // While resumedCounter is 1, kind 3 sends no event.
        run(3, owner);
        assertTrue(log.isEmpty());
        owner.resumedCounter = 0;
        owner.startedCounter = 1;
        // With nothing resumed but one started, only ON_PAUSE goes out and stopSent stays false.
        run(3, owner);
        assertEquals(List.of(LifecycleEvent.ON_PAUSE), log);
        assertEquals(3, owner.registry.state);
        assertFalse(owner.stopSent);
        owner.startedCounter = 0;
        // Once nothing is started either, ON_STOP follows. ON_PAUSE is not sent again, since the
        // log holds only one.
        run(3, owner);
        assertEquals(List.of(LifecycleEvent.ON_PAUSE, LifecycleEvent.ON_STOP), log);
        assertEquals(2, owner.registry.state);
        assertTrue(owner.pauseSent && owner.stopSent);
    }

    @Test
    public void serialRunnerDrainsOneTaskPerCall() {
        List<Runnable> handed = new ArrayList<>();
        // The runner hands its follow-up task to this list instead of a real executor, so the test
        // can inspect it.
        serialexec.SerialRunner runner = new serialexec.SerialRunner(handed::add);
        runner.tasks.add(() -> log.add("t1"));
        runner.tasks.add(() -> { throw new IllegalStateException(); });
        // One call runs only the first task. Because a task remains, it hands a new kind-5 d_2 on
        // to the executor.
        run(5, runner);
        assertEquals(List.of("t1"), log);
        assertEquals(5, ((d_2) handed.get(0)).taskId);
        // While running is set, a call runs nothing and the queue keeps its task.
        runner.running.set(true);
        run(5, runner);
        assertEquals(1, runner.tasks.size());
        runner.running.set(false);
        // A throwing task still clears running, and nothing more is handed on: handed stays at 1.
        assertThrows(IllegalStateException.class, () -> run(5, runner));
        assertFalse(runner.running.get());
        assertEquals(1, handed.size());
    }

    @Test
    public void activityRecreatedUnlessFinishing() {
        run(16, activity);
        assertEquals(1, activity.recreates);
        int sdk = Build.VERSION.SDK_INT;
        // At SDK level 27 the activity is still recreated. The finally block restores the real
        // level so later tests don't see the forced value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            run(16, activity);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(2, activity.recreates);
        // Once the activity is finishing, kind 16 no longer recreates it.
        activity.finish();
        run(16, activity);
        assertEquals(2, activity.recreates);
    }

    @Test
    public void savedStateBundles() {
        // Kind 0 saves the activity's state: it sets stateSaved and includes the view-hierarchy
        // bundle.
        Bundle state = new f_2(0, activity).provide();
        assertTrue(activity.stateSaved);
        assertNotNull(state.getBundle("android:viewHierarchyState"));
        SavedStateHandle handle = new SavedStateHandle();
        handle.values.put("k", "v");
        // Kind 1 writes the handle's entries as two parallel lists, keys and values.
        Bundle saved = new f_2(1, handle).provide();
        assertEquals(List.of("k"), saved.getSerializable("keys"));
        assertEquals(List.of("v"), saved.getSerializable("values"));
    }

    @Test
    public void contextAvailableAttachesHost() {
        // A null context still makes the host attach.
        new g_2(activity).onAvailable(null);
        assertTrue(activity.hostAttached);
    }

    @Test
    public void serialExecutorHandsOnNextTaskAlsoAfterThrow() {
        List<Runnable> handed = new ArrayList<>();
        app.SerialExecutor executor = new app.SerialExecutor(handed::add);
        // next waits in the executor's queue. Running a kind-7 l_2 runs its own runnable, then
        // hands next on to the executor.
        Runnable next = new l_2(executor, 7, (Runnable) () -> log.add("next"));
        executor.tasks.add(next);
        new l_2(executor, 7, (Runnable) () -> log.add("first")).run();
        assertEquals(List.of("first"), log);
        assertEquals(List.of(next), handed);
        // The queued next is handed on even when the runnable throws, so one failing task doesn't
        // stall the queue.
        executor.tasks.add(next);
        assertThrows(IllegalStateException.class,
                () -> new l_2(executor, 7, (Runnable) () -> { throw new IllegalStateException(); }).run());
        assertEquals(List.of(next, next), handed);
    }
}
