/*
 * Packs one of many small deferred actions into a Runnable. The constructor stores a target
 * object, an integer selector and a payload, and run() casts both objects to the types the
 * selected branch expects and performs that one action. Branches cover delivering intents,
 * completing task sources from computations, Firestore local-store and listener updates, stream
 * header and close logging, network callback registration and removal, releasing permits around
 * runnables, and plugin channel replies. Each call to run() takes exactly one branch, so target
 * and payload must match the types for their kind or the cast fails with a ClassCastException.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.transition.StreamCallbacks;

import com.google.firebase.firestore.FirebaseFirestore;

import datastore.SnapshotEvent;

import im.crisp.client.external.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import player.VideoSize;

import rpc.Metadata;
import rpc.MetadataKey;
import rpc.Status;

public final class l_2 implements Runnable {
    /**
     * Selects the branch taken by run(). Values 0 to 28 have their own case, and any other value
     * falls to the default branch, which registers a connectivity receiver.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * The argument order is target, then kind, then payload, which differs from the field order.
     */
    public l_2(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    @Override public final void run() {
        // Kind 0 hands the payload intent to the target binder's handleIntent.
        switch (this.kind) { case 0:
                ((MessagingBinder) this.target).handleIntent((Intent) this.payload);
                return;
            case 1:
                BackgroundComputation task = (BackgroundComputation) target;
                tasks.TaskCompletionSource completion = (tasks.TaskCompletionSource) payload;
                try {
                    // Either the result of task.compute() or its exception completes the source; nothing
                    // is thrown further.
                    completion.setResult(task.compute());
                } catch (Exception error) {
                    completion.setException(error);
                }
                return;
            case 2:
                FirebaseFirestore store = (FirebaseFirestore) target;
                tasks.TaskCompletionSource completion2 = (tasks.TaskCompletionSource) payload;
                try {
                    // Only DatastoreException becomes a failed task. Any other exception from
                    // clearAll propagates out of run() and leaves the source unset.
                    local.SqlitePersistence.clearAll(store.context, store.databaseId, store.persistenceKey);
                    completion2.setResult(null);
                } catch (datastore.DatastoreException error) {
                    completion2.setException(error);
                }
                return;
            case 3:
                datastore.SnapshotForwarder client = (datastore.SnapshotForwarder) target;
                SnapshotEvent params = (SnapshotEvent) payload;
                ((events.EventSink) client.owner.sink).send(params);
                return;
            case 4:
                // Kind 4 reports the new video size straight to the renderer's event listener.
                // Kind 5 instead queues it on the player's listener set under event id 25.
                video.VideoCallbacks listener = (video.VideoCallbacks) target;
                VideoSize videoInfo = (VideoSize) payload;
                ((media.VideoRenderer) listener.renderer).eventListener.onVideoSizeChanged(videoInfo);
                return;
            case 5:
                media.ComponentListener listener2 = (media.ComponentListener) target;
                VideoSize videoInfo2 = (VideoSize) payload;
                listener2.player.impl.listeners.sendEvent(25, new playback.VideoSizeEvent(videoInfo2));
                return;
            case 6:
                media.ComponentListener listener3 = (media.ComponentListener) target;
                playback.DecoderCounters event = (playback.DecoderCounters) payload;
                synchronized (event) {
                }
                playback.PlayerWrapper playerWrapper = listener3.player;
                analytics.AnalyticsCollector collector = playerWrapper.impl.analyticsCollector;
                // The event time is built from the period the queue is currently reading, and the
                // counters are dispatched under event id 1020 with a tag of 5.
                analytics.EventTime eventTime = collector.createEventTime((source.MediaPeriodId) collector.periodQueue.readingPeriod);
                collector.dispatchEvent(eventTime, 1020, new playback.CountersEvent(eventTime, 5, event));
                return;
            case 7:
                app.SerialExecutor mutex = (app.SerialExecutor) target;
                Runnable task2 = (Runnable) payload;
                // getClass() is called only for its null check, so a null target throws before the
                // task runs.
                mutex.getClass();
                try {
                    task2.run();
                    return;
                } finally {
                    mutex.scheduleNext();
                }
            case 8:
                core.ClientCore store2 = (core.ClientCore) target;
                ArrayList indexes = (ArrayList) payload;
                local.LocalStore localStore = (local.LocalStore) store2.localStore;
                // Index configuration runs as a single named persistence transaction through a
                // StoreTask with selector 1.
                localStore.persistence.runTransaction("Configure indexes", new local.StoreTask(localStore, indexes, 1));
                return;
            case 9:
                core.ClientCore store3 = (core.ClientCore) target;
                datastore.SnapshotListener listener4 = (datastore.SnapshotListener) payload;
                ((HashSet) ((registry.ListenerRegistry) store3.listenerRegistry).listeners).remove(listener4);
                return;
            case 10:
                core.ClientCore store4 = (core.ClientCore) target;
                core.SnapshotObserver observer = (core.SnapshotObserver) payload;
                ((HashSet) ((registry.ListenerRegistry) store4.listenerRegistry).listeners).add(observer);
                // The observer is called once, right after it is added, with both arguments null,
                // so it gets a first callback without waiting for a change.
                observer.onEvent(null, null);
                return;
            case 11:
                core.ClientCore store5 = (core.ClientCore) target;
                tasks.TaskCompletionSource completion3 = (tasks.TaskCompletionSource) payload;
                core.SyncEngine syncEngine = (core.SyncEngine) store5.syncEngine;
                HashMap pendingBatches = syncEngine.pendingWriteCallbacks;
                // A disabled network only logs a warning, and the wait is still registered below.
                if (!syncEngine.remoteStore.networkEnabled) {
                    logging.Logger.log(1, "e0", "The network is disabled. The task returned by 'awaitPendingWrites()' will not complete until the network is enabled.");
                }
                // When highestBatchId() returns -1, the source completes at once. Otherwise the
                // source waits under the highest id. For example, with batches 3 and 7 queued, two
                // calls both append to the list under 7.
                int batchId = syncEngine.localStore.mutationQueue.highestBatchId();
                if (batchId == -1) {
                    completion3.setResult(null);
                } else {
                    // The list for a batch is created on first use, so several waits on the same
                    // batch share it.
                    if (!pendingBatches.containsKey(batchId)) {
                        pendingBatches.put(batchId, new ArrayList());
                    }
                    ((List) pendingBatches.get(batchId)).add(completion3);
                }
                return;
            case 12:
                ((text.FontCallback) target).onFontRetrieved((Typeface) this.payload);
                return;
            case 13:
                local.LocalStore cmp = (local.LocalStore) target;
                com.google.protobuf.ByteString streamToken = (com.google.protobuf.ByteString) payload;
                // Hands the received stream token to the mutation queue.
                cmp.mutationQueue.setStreamToken(streamToken);
                return;
            case 14:
                local.LocalStore cmp2 = (local.LocalStore) target;
                bundle.BundleMetadata metadata = (bundle.BundleMetadata) payload;
                shared.Holder cache = cmp2.bundleCache;
                // A holder of kind 21 keeps bundles in an in-memory HashMap keyed by bundle id,
                // and any other kind treats its value as SQLite persistence. On both paths an
                // entry with the same id is overwritten.
                switch (cache.kind) {
                    case 21:
                        ((HashMap) cache.value).put(metadata.bundleId, metadata);
                        break;
                    default:
                        local.SqlitePersistence db2 = (local.SqlitePersistence) cache.value;
                        Object[] arr = new Object[6];
                        arr[0] = metadata.bundleId;
                        arr[1] = metadata.schemaVersion;
                        time.Timestamp ts = metadata.createTime.timestamp;
                        Long seconds = ts.seconds;
                        Integer nanos = ts.nanos;
                        Integer documentCount = metadata.totalDocuments;
                        Long bytes = metadata.totalBytes;
                        // The create time is split into seconds and nanos columns, in the same
                        // order as the INSERT column list.
                        arr[2] = seconds;
                        arr[3] = nanos;
                        arr[4] = documentCount;
                        arr[5] = bytes;
                        db2.execute("INSERT OR REPLACE INTO bundles (bundle_id, schema_version, create_time_seconds, create_time_nanos, total_documents, total_bytes) VALUES (?, ?, ?, ?, ?, ?)", arr);
                        break;
                }
                return;
            case 15:
                ChatActivity.d((ChatActivity) target, (Intent) this.payload);
                return;
            case 16:
                Context ctx = (Context) target;
                util.Signal signal = (util.Signal) payload;
                // The static audio manager is assigned before signal.open(), so a thread waiting
                // on the signal sees it already set.
                support.Helpers.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
                signal.open();
                return;
            case 17:
                StreamCallbacks holder = (StreamCallbacks) target;
                Metadata headers = (Metadata) payload;
                remote.AbstractStream stream = (remote.AbstractStream) holder.stream;
                // Headers are inspected only when debug logging is on; otherwise this branch does
                // nothing.
                if (logging.Logger.isDebugEnabled()) {
                    HashMap values = new HashMap();
                    Set keys;
                    if (headers.size == 0) {
                        keys = Collections.EMPTY_SET;
                    } else {
                        HashSet names = new HashSet(headers.size);
                        for (int i = 0; i < headers.size; i++) {
                            // Each header name is built with the String(byte[], int) constructor
                            // and a high byte of 0, so every byte maps to exactly one char.
                            names.add(new String(headers.name(i), 0));
                        }
                        keys = Collections.unmodifiableSet(names);
                    }
                    for (String key : (Set<String>) keys) {
                        // Only names found in the LOGGED set, compared in lower case with the
                        // English locale, are read and logged. If none match, nothing is logged.
                        if (remote.Headers.LOGGED.contains(key.toLowerCase(Locale.ENGLISH))) {
                            rpc.Marshaller marshaller = Metadata.ASCII_MARSHALLER;
                            values.put(key, (String) headers.get(new MetadataKey(key, marshaller)));
                        }
                    }
                    if (!values.isEmpty()) {
                        // The stream's class name serves as the log tag, and its identity hash,
                        // printed in hex, tells stream instances apart.
                        String msg = stream.getClass().getSimpleName();
                        int hash = System.identityHashCode(stream);
                        logging.Logger.log(1, msg, "(%x) Stream received headers: %s", Integer.valueOf(hash), values);
                    }
                }
                return;
            case 18:
                StreamCallbacks holder2 = (StreamCallbacks) target;
                Status status = (Status) payload;
                remote.AbstractStream stream2 = (remote.AbstractStream) holder2.stream;
                // An OK status logs at level 1, and any other status logs at level 2 with the
                // status appended.
                if (status.isOk()) {
                    String msg2 = stream2.getClass().getSimpleName();
                    int hash2 = System.identityHashCode(stream2);
                    logging.Logger.log(1, msg2, "(%x) Stream closed.", Integer.valueOf(hash2));
                } else {
                    String msg3 = stream2.getClass().getSimpleName();
                    int hash3 = System.identityHashCode(stream2);
                    logging.Logger.log(2, msg3, "(%x) Stream closed with status: %s.", Integer.valueOf(hash3), status);
                }
                boolean started = stream2.isStarted();
                // checkState receives false when the stream was never started, and this check
                // comes before close.
                support.Helpers.checkState("Can't handle server close on non-started stream!", started);
                // The stream is closed in the Error state even when the status is OK.
                stream2.close(remote.StreamState.Error, status);
                return;
            // Kinds 19 and 20 undo registrations. Kind 19 removes a network callback from the
            // ConnectivityManager held in field c, and kind 20 unregisters a broadcast receiver
            // from the Context held in field b.
            case 19:
                ((ConnectivityManager) ((b0_2) target).c)
                        .unregisterNetworkCallback((net.NetworkListener) this.payload);
                return;
            case 20:
                b0_2 context = (b0_2) target;
                remote.NetworkReceiver receiver = (remote.NetworkReceiver) payload;
                ((Context) context.b).unregisterReceiver(receiver);
                return;
            case 21:
                remote.RemoteStore store6 = (remote.RemoteStore) target;
                remote.NetworkStatus reachability = (remote.NetworkStatus) payload;
                remote.OnlineStateTracker controller = (remote.OnlineStateTracker) store6.onlineStateTracker;
                // Streams restart only when the network is enabled and the reachability does not
                // already match the tracker state (REACHABLE with state 2, UNREACHABLE with state
                // 3). For example, UNREACHABLE while the state is 2 restarts the streams, but
                // REACHABLE while it is 2 does nothing.
                if ((!reachability.equals(remote.NetworkStatus.REACHABLE) || !enums.Ordinals.same(controller.state, 2)) &&
                        (!reachability.equals(remote.NetworkStatus.UNREACHABLE) || !enums.Ordinals.same(controller.state, 3)) &&
                        store6.networkEnabled) {
                    logging.Logger.log(1, "RemoteStore", "Restarting streams for network reachability change.");
                    // networkEnabled is cleared before stopStreams and the tracker is set to 1.
                    // Both backoffs are then reset, so startStreams begins with fresh backoff.
                    store6.networkEnabled = false;
                    store6.stopStreams();
                    controller.setState(1);
                    store6.writeStream.resetBackoff();
                    store6.watchStream.resetBackoff();
                    store6.startStreams();
                }
                return;
            case 22:
                tasks.TaskCompletionSource completion4 = (tasks.TaskCompletionSource) target;
                Callable action = (Callable) payload;
                try {
                    completion4.setResult(action.call());
                    return;
                } catch (Exception error2) {
                    // The failure is recorded on the source and then rethrown wrapped in a
                    // RuntimeException, so the executing thread sees it too.
                    completion4.setException(error2);
                    throw new RuntimeException(error2);
                }
            case 23:
                Runnable runnable = (Runnable) target;
                async.Permit permit = (async.Permit) payload;
                try {
                    runnable.run();
                    return;
                } finally {
                    ((async.SemaphorePermit) permit).semaphore.release();
                }
            case 24:
                async.TimedRunner runner = (async.TimedRunner) target;
                Runnable action2 = (Runnable) payload;
                runner.getClass();
                // The run time is recorded in epoch milliseconds before the action starts, so it
                // is set even if the action throws.
                runner.lastRunTime = new Date().getTime();
                action2.run();
                return;
            case 25:
                worker.WorkerThread thread = (worker.WorkerThread) target;
                Runnable task3 = (Runnable) payload;
                thread.getClass();
                task3.run();
                // The release comes after run() and outside any finally, so it happens only when
                // task3 returns normally.
                thread.semaphore.release();
                return;
            case 26:
                channel.Result result = (channel.Result) target;
                channel.MethodCall arguments = (channel.MethodCall) payload;
                try {
                    // Any exception, from argument lookup or from measurement, is reported as a
                    // successful result of -1 rather than as an error.
                    result.success(com.bumptech.glide.c_2.measureDelay((String) arguments.argument("config"),
                            (String) arguments.argument("url")));
                    return;
                } catch (Exception error3) {
                    result.success(-1);
                    return;
                }
            case 27:
                shared.Holder context2 = (shared.Holder) target;
                channel.Result result2 = (channel.Result) payload;
                try {
                    String packageName = ((Context) context2.value).getPackageName();
                    // Reads the logs for this app's package name. On failure the exception is
                    // logged, and the channel is answered with error code LOG_ERROR plus the
                    // exception message.
                    result2.success(logs.LogReader.getInstance().read(packageName));
                    return;
                } catch (Exception error4) {
                    Log.e("FlutterV2rayPlugin", "Failed to get logs", error4);
                    result2.error("LOG_ERROR", "Failed to retrieve logs: " + error4.getMessage(), null);
                    return;
                }
            case 28:
                androidx.recyclerview.widget.b_2 stateHolder = (androidx.recyclerview.widget.b_2) target;
                // The update is applied to the current state, and the result is stored back in f
                // before any notification.
                Object newState = stateHolder.f = ((playback.StateUpdate) payload).apply(stateHolder.f);
                util.StateNotification update = new util.StateNotification(stateHolder, newState, 1);
                util.HandlerWrapper handler = (util.HandlerWrapper) stateHolder.c;
                // The notification is posted only while the handler's looper thread is alive.
                // Otherwise the new state is kept but no notification is sent.
                if (handler.handler.getLooper().getThread().isAlive())
                    handler.post(update);
                return;
            default:
                // The default kind registers a NetworkChangeReceiver for CONNECTIVITY_ACTION
                // broadcasts on the payload context, bound to the observer with selector 1.
                util.NetworkTypeObserver network = (util.NetworkTypeObserver) target;
                Context context3 = (Context) payload;
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context3.registerReceiver(new app.NetworkChangeReceiver(1, network), filter);
        }
    }
}
