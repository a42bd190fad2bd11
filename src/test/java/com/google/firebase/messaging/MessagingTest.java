/*
 * Checks messaging pieces: delivering an event intent by binding to MessagingService, finishing an
 * intent that timed out, completing a task from a computation, and saving the topic queue to
 * shared preferences. done makes tasks that are already complete, so the continuations under test
 * run without waiting. Bound services and broadcasts only run once the main looper is idled.
 */
package com.google.firebase.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;

import androidx.activity.d_2;

import app.messaging.MessagingService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tasks.Task;
import tasks.TaskCompletionSource;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns a task whose result is already set.
     */
    private static Task done(Object result) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(result);
        return source.getTask();
    }

    @Test
    public void startAnswered402IsDeliveredByBinding() {
        List<Intent> got = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(app.getPackageName() + ".MESSAGE_RECEIVED"), Context.RECEIVER_NOT_EXPORTED);
        // count is put as an int.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("k", "v").putExtra("count", 3);
        IBinder binder = Robolectric.setupService(MessagingService.class).onBind(intent);
        // bindService for MessagingService is answered with the binder from a real onBind, so
        // delivery reaches the service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MessagingService.class), binder);
        // After a previous result of 402, the continuation delivers by binding and ends with 403.
        // The broadcast carries this package, the extra "v", and count as the string "3".
        Task bound = (Task) new j_2(app, intent, false).then(done(402));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(403, bound.getResult());
        assertEquals(app.getPackageName(), got.get(0).getPackage());
        assertEquals("v", got.get(0).getStringExtra("k"));
        assertEquals("3", got.get(0).getStringExtra("count"));
        Task other = done(500);
        // Any other previous result, here 500, comes back as the same task object.
        assertSame(other, new j_2(app, intent, false).then(other));
    }

    @Test
    public void timedOutIntentFinishesWithNull() {
        n0_2 pending = new n0_2(new Intent("com.google.firebase.MESSAGING_EVENT"));
        n0_2 finished = new n0_2(new Intent("x"));
        finished.completionSource.setResult("x");
        // Id 11 on an unfinished intent completes it with null and logs its action. On an intent
        // already finished with "x", it leaves that result in place.
        new d_2(11, pending).run();
        new d_2(11, finished).run();
        assertTrue(pending.completionSource.getTask().isComplete());
        assertNull(pending.completionSource.getTask().getResult());
        assertEquals("x", finished.completionSource.getTask().getResult());
        assertEquals("Service took too long to process intent: com.google.firebase.MESSAGING_EVENT finishing.",
                ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }

    @Test
    public void computedValueCompletesTheTask() {
        TaskCompletionSource ok = new TaskCompletionSource();
        TaskCompletionSource failed = new TaskCompletionSource();
        IOException error = new IOException("x");
        // The cast gives each lambda its target type. A returned value becomes the task's result;
        // a thrown exception becomes the task's exception as the same object.
        new l_2((BackgroundComputation) () -> "tok-1", 1, ok).run();
        new l_2((BackgroundComputation) () -> {
            throw error;
        }, 1, failed).run();
        assertEquals("tok-1", ok.getTask().getResult());
        assertSame(error, failed.getTask().getException());
    }

    @Test
    public void topicQueueIsStoredAsOneString() {
        SharedPreferences preferences = app.getSharedPreferences("queue", 0);
        prefs.PreferenceQueue queue = new prefs.PreferenceQueue(preferences, "topic_operation_queue", ",");
        // An empty queue is still written, as "".
        new d_2(10, queue).run();
        assertEquals("", preferences.getString("topic_operation_queue", null));
        queue.queue.add("a");
        queue.queue.add("b");
        new d_2(10, queue).run();
        // Each element is followed by the separator, so a and b give "a,b," with a trailing comma.
        assertEquals("a,b,", preferences.getString("topic_operation_queue", null));
    }
}
