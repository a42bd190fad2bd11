/*
 * Robolectric tests that drive a remote layer (a work queue, a watch stream, a write stream, an
 * online-state tracker and a store over a channel that records what is opened and sent) and check
 * its state, its queue timers and its logs. The d_2 and l_2 runnables are built from an integer
 * case and a target, run on the test thread or through onQueue, and then the tests assert what
 * changed. onQueue waits for a task on the queue's thread, and the tests rely on the queue running
 * tasks one at a time in order, so a no-op flush means earlier tasks are done. Logs are read from
 * ShadowLog by tag, and quiet resets the log level after every test.
 */
package remote;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.activity.d_2;
import androidx.lifecycle.v0_2;
import androidx.recyclerview.widget.b_2;
import androidx.transition.a0_2;
import androidx.transition.StreamCallbacks;

import asyncqueue.TimerKind;
import asyncqueue.WorkQueue;

import com.google.firebase.messaging.b0_2;
import com.google.firebase.messaging.l_2;

import core.RequestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import rpc.Metadata;
import rpc.MetadataKey;
import rpc.Status;

@RunWith(RobolectricTestRunner.class)
public class StreamsTest {
    /**
     * JUnit builds a fresh instance for each test method, so every test starts with its own queue,
     * channel and list of reported states.
     */
    final WorkQueue queue = new WorkQueue();
    final Channel channel = new Channel();
    final List<Integer> states = new ArrayList<>();
    /**
     * Every online state the tracker reports is appended to states, which tests compare with lists
     * such as [2, 1, 3].
     */
    final OnlineStateMonitor tracker = new OnlineStateMonitor(states::add);
    final WatchStream watch = new WatchStream(queue, channel);
    /**
     * The store shares the queue and channel with watch and its own write stream, so
     * channel.openStreams shows the callbacks of both streams.
     */
    final RemoteStore store = new RemoteStore(tracker, new WriteStream(queue, channel), watch);
    /**
     * A task that always throws, used to see how failures come out of the queue, a permit and a
     * worker.
     */
    final Runnable fail = () -> {
        throw new IllegalStateException("fail");
    };

    @After
    public void quiet() {
        // Tests that lower Logger.level to 1 to see stream debug lines depend on this reset so the
        // level does not carry into the next test.
        Logger.level = 2;
    }

    /** Runs r on the queue's thread and waits for it. */
    void onQueue(Runnable r) throws Exception {
        // The FutureTask lets get wait at most 5 seconds and rethrow a failure of r as an
        // ExecutionException instead of losing it on the queue thread.
        FutureTask<Object> task = new FutureTask<>(r, null);
        queue.enqueue(task);
        task.get(5, TimeUnit.SECONDS);
    }

    List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        // ShadowLog keeps every message logged under the tag during the test, so the returned list
        // holds all lines so far, in order.
        ShadowLog.getLogsForTag(tag).forEach(item -> out.add(item.msg));
        return out;
    }

    String hex(Object o) {
        // Stream log lines start with the object's identity hash in hex, such as "(1a2b) ", and
        // this builds the same prefix for expected lines.
        return String.format("(%x) ", System.identityHashCode(o));
    }

    @Test
    public void requestOutcomeReachesListenerOnQueue() throws Exception {
        ConnectionInfo info = new ConnectionInfo("host");
        b_2 starter = new b_2();
        starter.b = queue;
        starter.c = new RemoteSession(info);
        starter.d = new a0_2(channel, "get rooms/a", null, 1);
        new d_2(18, starter).run();
        // Each sent entry is {context, request, answer}, and the context must carry the connection
        // info given to the session.
        Object[] sent = channel.sent.get(0);
        RequestContext context = (RequestContext) sent[0];
        assertSame(info, context.connectionInfo);
        // Blocking the queue thread with this gate shows that the answer reaches the context only
        // on the queue, not on the thread that calls setResult.
        CountDownLatch gate = new CountDownLatch(1);
        queue.enqueue(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        ((async.PendingTask) sent[2]).setResult("doc");
        // Still null because the queue is stuck behind the gate.
        assertNull(context.response);
        gate.countDown();
        onQueue(() -> { });
        assertEquals("doc", context.response);
    }

    @Test
    public void openStreamSchedulesOneHealthCheck() throws Exception {
        watch.start();
        StreamCallbacks callbacks = watch.callbacks;
        // Setting the delay to 1000 and expecting 0 after the open event shows that opening resets
        // the backoff.
        watch.backoff.delayMs = 1000;
        new d_2(24, callbacks).run();
        assertEquals(StreamState.Open, watch.state);
        assertEquals(0, watch.backoff.delayMs);
        v0_2 timer = watch.healthCheckTask;
        // A second open event must keep the same timer, so only one health check is ever
        // scheduled.
        new d_2(24, callbacks).run();
        assertSame(timer, watch.healthCheckTask);
        assertTrue(queue.containsDelayedTask(TimerKind.HEALTH_CHECK_TIMEOUT));
        // Running the due timer on the queue is expected to mark the stream Healthy and clear its
        // timer.
        onQueue(new d_2(27, timer));
        assertEquals(StreamState.Healthy, watch.state);
        assertNull(watch.healthCheckTask);
    }

    @Test
    public void onlineStateTimeout() {
        // A pending timer is set so the timeout case finds one: it is expected to clear it, report
        // state 3 once and log the backend message.
        tracker.timer = new v0_2();
        new d_2(25, tracker).run();
        assertNull(tracker.timer);
        assertEquals(List.of(3), states);
        assertEquals(List.of("Could not reach backend. Backend didn't respond within 10 seconds\n"), logs("OnlineStateTracker"));
        // A second timeout while the state is already 3 is expected to throw, yet the timer is
        // still cleared and the state stays 3.
        tracker.timer = new v0_2();
        assertThrows(IllegalStateException.class, () -> new d_2(25, tracker).run());
        assertNull(tracker.timer);
        assertEquals(3, tracker.state);
    }

    @Test
    public void queueFailureIsRaisedOnMainThread() throws Exception {
        // One immediate task and one zero-delay task both fail, and each failure is expected on
        // the main looper as a RuntimeException whose cause is the original exception, hence two
        // rounds of idle.
        queue.enqueue(fail);
        queue.enqueueAfterDelay(TimerKind.INDEX_BACKFILL, 0, fail);
        onQueue(() -> { });
        for (int i = 0; i < 2; i++) {
            RuntimeException e = assertThrows(RuntimeException.class, () -> shadowOf(Looper.getMainLooper()).idle());
            assertEquals("Internal error in Cloud Firestore (26.0.2).", e.getMessage());
            assertEquals("fail", e.getCause().getMessage());
        }
        // An Error is expected to come back as an OutOfMemoryError whose cause is the very same
        // instance.
        OutOfMemoryError oom = new OutOfMemoryError("y");
        assertSame(oom, assertThrows(OutOfMemoryError.class, () -> new d_2(26, oom).run()).getCause());
    }

    @Test
    public void delayedTaskRunsOnceOnQueue() throws Exception {
        AtomicInteger count = new AtomicInteger();
        v0_2 task = queue.enqueueAfterDelay(TimerKind.INDEX_BACKFILL, 60_000, count::incrementAndGet);
        d_2 due = new d_2(27, task);
        // Running the timer off the queue thread is expected to throw; on the queue it runs the
        // action once, a second run does nothing, and the timer leaves the queue.
        assertThrows(IllegalStateException.class, due::run);
        onQueue(due);
        onQueue(due);
        assertEquals(1, count.get());
        assertFalse(queue.containsDelayedTask(TimerKind.INDEX_BACKFILL));
        v0_2 cancelled = queue.enqueueAfterDelay(TimerKind.INDEX_BACKFILL, 60_000, count::incrementAndGet);
        // A cancelled timer must not run its action even when its due runnable is run on the
        // queue.
        cancelled.cancel();
        onQueue(new d_2(27, cancelled));
        assertEquals(1, count.get());
    }

    @Test
    public void listedHeadersAreLogged() {
        Logger.level = 1;
        Metadata headers = new Metadata();
        // x-foo alone logs nothing; only after Date is added does one line appear, with the key
        // written in lower case.
        headers.put(new MetadataKey("x-foo", Metadata.ASCII_MARSHALLER), "1");
        StreamCallbacks callbacks = new StreamCallbacks(watch);
        new l_2(callbacks, 17, headers).run();
        assertEquals(List.of(), logs("WatchStream"));
        headers.put(new MetadataKey("Date", Metadata.ASCII_MARSHALLER), "Tue, 01 Jan 2030");
        new l_2(callbacks, 17, headers).run();
        assertEquals(List.of(hex(watch) + "Stream received headers: {date=Tue, 01 Jan 2030}"), logs("WatchStream"));
    }

    @Test
    public void serverCloseEndsStartedStream() {
        Logger.level = 1;
        // A close on a stream that was never started is expected to throw and leave it Initial.
        assertThrows(IllegalStateException.class, () -> new l_2(new StreamCallbacks(watch), 18, Status.OK).run());
        assertEquals(StreamState.Initial, watch.state);
        watch.start();
        Status down = new Status(14, "down");
        // An error status is expected to move the stream to Error, keep that status, drop its
        // callbacks from the channel and log two lines.
        new l_2(watch.callbacks, 18, down).run();
        assertEquals(StreamState.Error, watch.state);
        assertSame(down, watch.closeStatus);
        assertEquals(List.of(), channel.openStreams);
        assertEquals(List.of(hex(watch) + "Stream closed.", hex(watch) + "Stream closed with status: " + down + "."), logs("WatchStream"));
    }

    @Test
    public void monitorUnregistersNetworkCallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Case 19 is expected to unregister a network callback from the manager and case 20 a
        // broadcast receiver from the application.
        b0_2 monitor = new b0_2();
        monitor.b = app;
        monitor.c = manager;
        net.NetworkListener listener = new net.NetworkListener(status -> { });
        manager.registerDefaultNetworkCallback(listener);
        new l_2(monitor, 19, listener).run();
        assertEquals(0, shadowOf(manager).getNetworkCallbacks().size());
        NetworkReceiver receiver = new NetworkReceiver(status -> { });
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        new l_2(monitor, 20, receiver).run();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void reachabilityChangeRestartsStreams() throws Exception {
        store.startStreams();
        // Setting state 2 before the change leaves no online-state timeout pending.
        tracker.setState(2);
        assertFalse(queue.containsDelayedTask(TimerKind.ONLINE_STATE_TIMEOUT));
        watch.backoff.delayMs = 1000;
        store.writeStream.backoff.delayMs = 1000;
        StreamCallbacks before = watch.callbacks;
        // UNREACHABLE while in state 2 is expected to report state 1, restart the watch stream
        // with new callbacks, reopen both streams and keep the network enabled.
        new l_2(store, 21, NetworkStatus.UNREACHABLE).run();
        assertEquals(List.of(2, 1), states);
        assertNotSame(before, watch.callbacks);
        assertEquals(List.of(store.writeStream.callbacks, watch.callbacks), channel.openStreams);
        assertTrue(store.networkEnabled);
        // Running the timer the restart scheduled moves the state to 3, and a second UNREACHABLE
        // in state 3 leaves the streams as they are.
        onQueue(new d_2(27, tracker.timer));
        assertEquals(List.of(2, 1, 3), states);
        StreamCallbacks now = watch.callbacks;
        new l_2(store, 21, NetworkStatus.UNREACHABLE).run();
        assertSame(now, watch.callbacks);
        assertEquals(3, tracker.state);
    }

    @Test
    public void permitTimeAndWorkerRelease() {
        async.SemaphorePermit permit = new async.SemaphorePermit(new Semaphore(0));
        // The semaphore starts with 0 permits, and even a task that throws must release one,
        // leaving 1.
        assertThrows(IllegalStateException.class, () -> new l_2(fail, 23, permit).run());
        assertEquals(1, permit.semaphore.availablePermits());
        async.TimedRunner runner = new async.TimedRunner();
        long[] seen = new long[1];
        // lastRunTime must already be set when the runnable runs, so it reads a positive time.
        new l_2(runner, 24, (Runnable) () -> seen[0] = runner.lastRunTime).run();
        assertTrue(seen[0] > 0);
        worker.WorkerThread worker = new worker.WorkerThread();
        // A task that throws leaves the worker's semaphore at 0, while a task that returns
        // releases one.
        assertThrows(IllegalStateException.class, () -> new l_2(worker, 25, fail).run());
        assertEquals(0, worker.semaphore.availablePermits());
        new l_2(worker, 25, (Runnable) () -> { }).run();
        assertEquals(1, worker.semaphore.availablePermits());
    }
}
