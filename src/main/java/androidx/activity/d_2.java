/*
 * Runs deferred work: each instance pairs a task id with a target object, and run() switches on
 * the id to execute one body against that target after casting it. Some bodies re-queue themselves
 * by building a new instance with the same id and target: the serial runner resubmits to its
 * executor, and the index backfill and garbage collection loops go back onto their work queue
 * after a delay. The spring-animation body posts the scheduler's frame runnable back to the
 * Choreographer while any animation remains. Any throwable from a body leaves run() through
 * rethrow$ with its original type.
 */
package androidx.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Choreographer;

import androidx.fragment.app.r0_2;
import androidx.lifecycle.v0_2;
import androidx.transition.SpringEndListener;
import androidx.transition.StreamCallbacks;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.n0_2;

import core.RequestContext;

import im.crisp.client.external.ChatActivity;

import io.flutter.embedding.engine.FlutterJNI;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of many unrelated task bodies, chosen by taskId; target is the object for that body
 * and is cast to the type the case expects, so an id paired with the wrong target fails with
 * ClassCastException.
 */
public final class d_2 implements Runnable {
    /**
     * Chooses the body run() executes: 0 through 28 have explicit cases, and every other value
     * reaches the network-type default branch.
     */
    public final int taskId;
    /**
     * Object the chosen body works on; a rescheduling body passes this same target to its
     * follow-up instance.
     */
    public final Object target;

    public d_2(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Fetches the emoji font, builds a Typeface and a memory-mapped metadata buffer from it, and
     * hands the resulting repository to the holder's callback. Any failure routes to onFailed
     * instead, including a non-zero fetch status or an exception thrown by onLoaded itself.
     * cleanUp runs after either outcome, but is skipped when the callback was already cleared
     * before the fetch.
     */
    private final void loadEmojiMetadata() {
        emoji.FontMetadataLoader holder = (emoji.FontMetadataLoader) this.target;
        // The callback is checked under the holder's lock; a null callback means no one waits for
        // the result, so the fetch is skipped entirely.
        synchronized (holder.lock) {
            if (holder.callback == null) {
                return;
            }
        }
        try {
            fontprovider.FontMatch fontMatch = holder.fetchFonts();
            int statusCode = fontMatch.statusCode;
            if (statusCode == 2) {
                synchronized (holder.lock) {
                }
            }
            // Only status 0 continues; any other status, 2 included, is thrown here and reaches
            // onFailed through the outer catch.
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            com.google.firebase.messaging.b0_2 metadataRepo;
            try {
                // Every beginSection in this block is paired with exactly one endSection on both
                // the normal and the throwing path, so an exception at any step leaves the trace
                // sections balanced.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                fontrequest.FontProviderHelper fontsContext = holder.fontProviderHelper;
                Context context = holder.context;
                fontsContext.getClass();
                // createFromFontInfo receives a one-element array wrapping the fetched match, with
                // style 0.
                fontprovider.FontMatch[] fonts = new fontprovider.FontMatch[]{fontMatch};
                Trace.beginSection(common.Helpers.traceLabel("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = fontcompat.TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                } catch (Throwable th) {
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                // The font file is mapped from the match's URI; a null buffer or a null typeface
                // is treated as an unreadable file and ends in onFailed.
                MappedByteBuffer buffer = fileio.FileMapper.mmap(holder.context, fontMatch.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    // The repository combines the typeface with metadata read from the mapped
                    // buffer, and is built only after both are known to be non-null.
                    metadataRepo = new com.google.firebase.messaging.b0_2(typeface, com.bumptech.glide.d_2.readEmojiMetadata(buffer));
                } catch (Throwable th2) {
                    Trace.endSection();
                    throw th2;
                }
                Trace.endSection();
            } catch (Throwable th3) {
                Trace.endSection();
                throw th3;
            }
            Trace.endSection();
            // The callback is read again under the lock, so one cleared during the fetch receives
            // nothing.
            synchronized (holder.lock) {
                emojicallback.MetadataLoadCallback loadCallback = holder.callback;
                if (loadCallback != null) {
                    loadCallback.onLoaded(metadataRepo);
                }
            }
            holder.cleanUp();
        } catch (Throwable th4) {
            synchronized (holder.lock) {
                emojicallback.MetadataLoadCallback failCallback = holder.callback;
                if (failCallback != null) {
                    failCallback.onFailed(th4);
                }
            }
            holder.cleanUp();
        }
    }

    @Override
    public final void run() {
        // One catch-all wraps every body, and rethrow$ passes the caught throwable on unchanged,
        // so exceptions from callbacks or reflection keep their type.
        try {
            // Each task id selects one of the merged task bodies below.
            switch (this.taskId) {
                case 0:
                    ((r0_2) this.target).invalidateMenu();
                    return;
                case 1:
                    PendingFrameRunnable pending = (PendingFrameRunnable) this.target;
                    Runnable runnable = pending.currentRunnable;
                    // The pending runnable runs at most once per success: it is cleared only after
                    // running, so if it throws it stays set.
                    if (runnable != null) {
                        runnable.run();
                        pending.currentRunnable = null;
                        return;
                    }
                    return;
                case 2:
                    FullyDrawnReporter.reportIfReady((FullyDrawnReporter) this.target);
                    return;
                case 3:
                    // ON_PAUSE is dispatched only when no activity is resumed, and ON_STOP only when
                    // none is started either and pause has been sent, so stop never precedes pause.
                    androidx.lifecycle.ProcessLifecycleOwner processOwner = (androidx.lifecycle.ProcessLifecycleOwner) this.target;
                    androidx.lifecycle.LifecycleRegistry registry = processOwner.registry;
                    int resumedCount = processOwner.resumedCounter;
                    if (resumedCount == 0) {
                        // pauseSent is set before ON_PAUSE is dispatched, so the ON_STOP check
                        // just below sees it in the same pass.
                        processOwner.pauseSent = true;
                        registry.handleLifecycleEvent(androidx.lifecycle.LifecycleEvent.ON_PAUSE);
                    }
                    if (processOwner.startedCounter == 0 && processOwner.pauseSent) {
                        registry.handleLifecycleEvent(androidx.lifecycle.LifecycleEvent.ON_STOP);
                        processOwner.stopSent = true;
                        return;
                    }
                    return;
                case 4:
                    // Drives one frame for every registered spring. Each animator's spring model
                    // is stepped by the elapsed time, clamped to its range and published, and
                    // animators that come to rest are ended. The callback list is then compacted,
                    // and the frame callback is reposted while any animation remains.
                    springanim.AnimationScheduler scheduler = ((springanim.AnimationScheduler) this.target).provider.scheduler;
                    // Two clock readings are taken: uptimeMillis becomes each animator's frame
                    // time, while uptimeMillis2, read a moment later, gates the start delays.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ArrayList animations = scheduler.callbacks;
                    long uptimeMillis2 = SystemClock.uptimeMillis();
                    for (int index = 0; index < animations.size(); index++) {
                        springanim.SpringAnimator animator = (springanim.SpringAnimator) animations.get(index);
                        // Slots nulled by animators that finished stay in the list until the
                        // compaction pass below, so null entries are skipped here.
                        if (animator != null) {
                            arraymap.CompactMap delays = scheduler.delays;
                            Long startTime = (Long) delays.get(animator);
                            // An animator with a recorded start time is skipped until that time
                            // has passed, then its entry is removed so later frames don't check
                            // it. Example: a start time of 1000 skips every frame whose
                            // uptimeMillis2 is 1000 or less.
                            if (startTime != null) {
                                if (startTime >= uptimeMillis2) {
                                    continue;
                                }
                                delays.remove(animator);
                            }
                            long lastFrameTime = animator.lastFrameTime;
                            // On an animator's first frame (lastFrameTime 0) no physics step is
                            // taken: the frame time is recorded and the current value is published
                            // as is.
                            if (lastFrameTime == 0L) {
                                animator.lastFrameTime = uptimeMillis;
                                animator.setAnimatedValue(animator.value);
                            } else {
                                animator.lastFrameTime = uptimeMillis;
                                float durationScale = springanim.SpringAnimator.scheduler().durationScale;
                                // Elapsed time is divided by the duration scale, so a scale of 0.5
                                // turns 16 ms into a 32 ms step. A scale of 0 would divide by
                                // zero, so it maps to a step of Integer.MAX_VALUE instead.
                                long deltaTime = durationScale == 0.0F ? Integer.MAX_VALUE : (long) ((uptimeMillis - lastFrameTime) / durationScale);
                                boolean finished;
                                // An end request jumps straight to the final position with zero
                                // velocity, first adopting any pending position; Float.MAX_VALUE
                                // marks that no pending position is set.
                                if (animator.endRequested) {
                                    float pendingPosition = animator.pendingPosition;
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        animator.spring.finalPosition = pendingPosition;
                                        animator.pendingPosition = Float.MAX_VALUE;
                                    }
                                    animator.value = (float) animator.spring.finalPosition;
                                    animator.velocity = 0.0F;
                                    animator.endRequested = false;
                                    finished = true;
                                } else {
                                    // With a new final position pending, the step is split in
                                    // half: the first half moves toward the old target, then the
                                    // target switches and the second half continues from the
                                    // midpoint state. Example: 16 ms gives two 8 ms steps, and 17
                                    // ms also gives two 8 ms steps because integer division drops
                                    // 1 ms.
                                    if (animator.pendingPosition != Float.MAX_VALUE) {
                                        springanim.SpringModel spring = animator.spring;
                                        double startValue = animator.value;
                                        double startVelocity = animator.velocity;
                                        long halfDelta = deltaTime / 2L;
                                        springanim.MotionState midState = spring.updateValues(startValue, startVelocity, halfDelta);
                                        springanim.SpringModel updatedSpring = animator.spring;
                                        updatedSpring.finalPosition = animator.pendingPosition;
                                        animator.pendingPosition = Float.MAX_VALUE;
                                        springanim.MotionState endState = updatedSpring.updateValues(midState.value, midState.velocity, halfDelta);
                                        animator.value = endState.value;
                                        animator.velocity = endState.velocity;
                                    } else {
                                        springanim.MotionState motion = animator.spring.updateValues(animator.value, animator.velocity, deltaTime);
                                        animator.value = motion.value;
                                        animator.velocity = motion.velocity;
                                    }
                                    // The value is clamped into minValue..maxValue before the rest
                                    // test, so a spring that overshoots its range is judged at the
                                    // boundary.
                                    animator.value = Math.max(animator.value, animator.minValue);
                                    animator.value = Math.min(animator.value, animator.maxValue);
                                    float value = animator.value;
                                    float velocity = animator.velocity;
                                    springanim.SpringModel currentSpring = animator.spring;
                                    // An animator is at rest only when its speed is below
                                    // velocityThreshold and its distance to finalPosition is below
                                    // valueThreshold; it then snaps to finalPosition with zero
                                    // velocity.
                                    if (!(Math.abs(velocity) < currentSpring.velocityThreshold) || !(Math.abs(value - (float) currentSpring.finalPosition) < currentSpring.valueThreshold)) {
                                        finished = false;
                                    } else {
                                        animator.value = (float) animator.spring.finalPosition;
                                        animator.velocity = 0.0F;
                                        finished = true;
                                    }
                                }
                                // Clamped again because the end-request and snap paths set the
                                // value to finalPosition, which may lie outside the range.
                                animator.value = Math.min(animator.value, animator.maxValue);
                                animator.value = Math.max(animator.value, animator.minValue);
                                animator.setAnimatedValue(animator.value);
                                if (finished) {
                                    ArrayList endListeners = animator.endListeners;
                                    // Ending drops the animator's delay entry and nulls its slot
                                    // in the active callback list instead of removing it. The
                                    // enclosing loop still walks that list by index, and listDirty
                                    // asks for the compaction below.
                                    animator.running = false;
                                    springanim.AnimationScheduler activeScheduler = springanim.SpringAnimator.scheduler();
                                    activeScheduler.delays.remove(animator);
                                    ArrayList activeCallbacks = activeScheduler.callbacks;
                                    int indexOf = activeCallbacks.indexOf(animator);
                                    if (indexOf >= 0) {
                                        activeCallbacks.set(indexOf, null);
                                        activeScheduler.listDirty = true;
                                    }
                                    // Resetting lastFrameTime to 0 makes a restarted animation
                                    // take the first-frame path again.
                                    animator.lastFrameTime = 0L;
                                    animator.startValueSet = false;
                                    // Listeners get the final value; null entries are skipped,
                                    // then removed in a reverse pass so that removals don't shift
                                    // indices not yet visited.
                                    for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                        if (endListeners.get(listenerIndex) != null) {
                                            ((SpringEndListener) endListeners.get(listenerIndex)).onAnimationEnd(animator.value);
                                        }
                                    }
                                    for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                        if (endListeners.get(listenerIndex) == null) {
                                            endListeners.remove(listenerIndex);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Compaction runs only when some slot was nulled, and walks backward so that
                    // each removal leaves earlier indices intact.
                    if (scheduler.listDirty) {
                        for (int index = animations.size() - 1; index >= 0; index--) {
                            if (animations.get(index) == null) {
                                animations.remove(index);
                            }
                        }
                        // Once no animations remain on API 33 or later, the duration-scale
                        // listener is unregistered and its holder cleared.
                        if (animations.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            valueholder.ValueHolder scaleListenerHolder = scheduler.scaleListenerHolder;
                            ValueAnimator.unregisterDurationScaleChangeListener((springanim.DurationScaleListener) scaleListenerHolder.value);
                            scaleListenerHolder.value = null;
                        }
                        scheduler.listDirty = false;
                    }
                    // The frame callback is reposted only while animations remain, so the frame
                    // loop stops on its own once every spring has finished.
                    if (animations.size() > 0) {
                        valueholder.ValueHolder choreographerHolder = scheduler.choreographerHolder;
                        d_2 frameRunnable = scheduler.frameRunnable;
                        ((Choreographer) choreographerHolder.value).postFrameCallback(new springanim.FrameCallbackAdapter(frameRunnable, 0));
                    }
                    return;
                case 5:
                    serialexec.SerialRunner serialRunner = (serialexec.SerialRunner) this.target;
                    Executor executor = serialRunner.executor;
                    ConcurrentLinkedQueue tasks = serialRunner.tasks;
                    AtomicBoolean running = serialRunner.running;
                    // The running flag allows one drain at a time: a caller that loses the
                    // compareAndSet returns at once, and the active runner's finally block
                    // resubmits for anything still queued.
                    if (!running.compareAndSet(false, true)) {
                        return;
                    }
                    try {
                        // Only one queued task runs per invocation. The finally block clears the
                        // flag and submits a fresh runner if tasks remain, so each task gets its
                        // own executor turn and a task that throws does not stall the rest.
                        Runnable runnable2 = (Runnable) tasks.poll();
                        if (runnable2 != null) {
                            runnable2.run();
                            return;
                        }
                        return;
                    } finally {
                        running.set(false);
                        if (!tasks.isEmpty()) {
                            executor.execute(new d_2(5, serialRunner));
                        }
                    }
                case 6:
                    loadEmojiMetadata();
                    return;
                case 7:
                    ((endicon.ClearIconDelegate) this.target).animateIcon(true);
                    return;
                case 8:
                    endicon.DropdownIconDelegate dropdownDelegate = (endicon.DropdownIconDelegate) this.target;
                    // The popup state is read once, and both the icon's checked state and the
                    // delegate's popupShowing field take that value.
                    boolean popupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                    dropdownDelegate.setIconChecked(popupShowing);
                    dropdownDelegate.popupShowing = popupShowing;
                    return;
                case 9:
                    ((TextInputLayout) this.target).editText.requestLayout();
                    return;
                case 10:
                    prefs.PreferenceQueue preferenceQueue = (prefs.PreferenceQueue) this.target;
                    // The queue is serialized while its own monitor is held, so the iteration
                    // below sees one snapshot.
                    synchronized (preferenceQueue.queue) {
                        SharedPreferences.Editor editor = preferenceQueue.sharedPreferences.edit();
                        String key = preferenceQueue.key;
                        // Each element is followed by the separator, the last one included: [a, b]
                        // with separator "," stores "a,b,", and an empty queue stores an empty
                        // string.
                        StringBuilder sb2 = new StringBuilder();
                        for (String str : preferenceQueue.queue) {
                            sb2.append(str);
                            sb2.append(preferenceQueue.separator);
                        }
                        // commit() writes synchronously on the calling thread, and its boolean
                        // result is ignored.
                        editor.putString(key, sb2.toString()).commit();
                    }
                    return;
                case 11:
                    n0_2 intentTimeout = (n0_2) this.target;
                    StringBuilder sb3 = new StringBuilder("Service took too long to process intent: ");
                    sb3.append(intentTimeout.intent.getAction());
                    sb3.append(" finishing.");
                    Log.w("FirebaseMessaging", sb3.toString());
                    // The warning is logged before the completion source gets its null result.
                    intentTimeout.completionSource.trySetResult(null);
                    return;
                case 12:
                    ((engine.EngineHost) this.target).delegate.refresh();
                    return;
                case 13:
                    ((engine.EngineCounter) this.target).pendingCount--;
                    return;
                case 14:
                    MaterialButton.updateOpticalCenterShift((MaterialButton) this.target);
                    return;
                case 15:
                    ((FlutterJNI) ((flutterhost.EngineHolder) this.target).engine.jni).prefetchDefaultFontManager();
                    return;
                case 16:
                    // Recreates the activity, doing nothing if it is finishing. From API 28 on it
                    // always calls recreate() directly. Below that it may relaunch through
                    // reflected framework members, and falls back to recreate() whenever a needed
                    // member or value is missing or any step throws.
                    Activity activity = (Activity) this.target;
                    if (activity.isFinishing()) {
                        return;
                    }
                    Handler handler = recreate.RecreateHelper.mainHandler;
                    Method method = recreate.RecreateHelper.relaunchMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt < Build.VERSION_CODES.P) {
                        // On API 26 and 27 the reflected relaunch method is required; without it
                        // recreation falls back at once.
                        if ((sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) && method == null) {
                            activity.recreate();
                            return;
                        }
                        // At least one of the two reflected stop methods must have been found; if
                        // both are null the reflective path is abandoned.
                        if (recreate.RecreateHelper.stopMethodThreeArgs == null && recreate.RecreateHelper.stopMethodTwoArgs == null) {
                            activity.recreate();
                            return;
                        }
                        try {
                            // The activity's token and main thread object are read reflectively,
                            // and a null for either falls back to recreate().
                            Object token = recreate.RecreateHelper.tokenField.get(activity);
                            if (token == null) {
                                activity.recreate();
                                return;
                            }
                            Object activityThread = recreate.RecreateHelper.mainThreadField.get(activity);
                            if (activityThread == null) {
                                activity.recreate();
                                return;
                            }
                            Application application = activity.getApplication();
                            // The callbacks are registered before the relaunch attempt. A
                            // PostedTask holding the application and the callbacks is posted on
                            // both the success and the failure path.
                            recreate.RecreateCallbacks callbacks = new recreate.RecreateCallbacks(activity);
                            application.registerActivityLifecycleCallbacks(callbacks);
                            handler.post(new posted.PostedTask(4, callbacks, token, false));
                            // Below API 26 the setup above still runs, but the relaunch itself
                            // goes through recreate(); only API 26 and 27 invoke the reflected
                            // method.
                            boolean relaunchSupported = sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1;
                            try {
                                if (relaunchSupported) {
                                    method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    activity.recreate();
                                }
                            } catch (Throwable th) {
                                handler.post(new posted.PostedTask(5, application, callbacks, false));
                                throw th;
                            }
                            handler.post(new posted.PostedTask(5, application, callbacks, false));
                            return;
                        } catch (Throwable th2) {
                            activity.recreate();
                            return;
                        }
                    }
                    activity.recreate();
                    return;
                case 17:
                    ((CarouselLayoutManager) this.target).requestLayout();
                    return;
                case 18:
                    androidx.recyclerview.widget.b_2 streamTask = (androidx.recyclerview.widget.b_2) this.target;
                    remote.RemoteSession session = (remote.RemoteSession) streamTask.c;
                    session.getClass();
                    // A request context built from the session's connection info is passed to the
                    // apply function. A listener holding this task and that context is attached on
                    // the work queue's executor.
                    RequestContext requestContext = new RequestContext(session.connectionInfo);
                    ((async.PendingTask) ((androidx.transition.a0_2) streamTask.d).apply(requestContext)).addListener(((asyncqueue.WorkQueue) streamTask.b).executor, new com.google.firebase.messaging.g_2(streamTask, 3, requestContext));
                    return;
                case 19:
                    v0_2 backfillTask = (v0_2) this.target;
                    Object[] objArr = new Object[1];
                    local.BackfillScheduler backfillScheduler = (local.BackfillScheduler) backfillTask.c;
                    // The backfill runs inside a persistence transaction that returns the number
                    // of documents written, which is then logged.
                    Integer num = (Integer) backfillScheduler.persistence.runTransaction("Backfill Indexes", new supplier.SupplierTask(16, backfillScheduler));
                    objArr[0] = num;
                    // getClass() on the count throws NullPointerException if the transaction
                    // returned null, before anything is logged.
                    num.getClass();
                    common.Helpers.log(1, "IndexBackfiller", "Documents written: %s", objArr);
                    long delayMs = local.BackfillScheduler.delayMs;
                    // Reschedules this same backfill after delayMs and keeps the returned handle
                    // in field a.
                    backfillTask.a = ((asyncqueue.WorkQueue) backfillTask.b).enqueueAfterDelay(asyncqueue.TimerKind.INDEX_BACKFILL, delayMs, new d_2(19, backfillTask));
                    return;
                case 20:
                    com.google.firebase.messaging.GarbageCollectionScheduler gcTask = (com.google.firebase.messaging.GarbageCollectionScheduler) this.target;
                    local.CleanupRunner cleanupRunner = (local.CleanupRunner) gcTask.cleanupRunner;
                    local.CleanupPolicy cleanupPolicy = (local.CleanupPolicy) gcTask.cleanupPolicy;
                    // Garbage collection runs in a transaction; hasRun is set afterward, and the task
                    // then requeues itself after initialDelayMs.
                    cleanupRunner.persistence.runTransaction("Collect garbage", new com.google.firebase.messaging.g_2(cleanupRunner, 6, cleanupPolicy));
                    gcTask.hasRun = true;
                    long initialDelayMs = local.CleanupPolicy.initialDelayMs;
                    gcTask.pendingRun = ((asyncqueue.WorkQueue) gcTask.workQueue).enqueueAfterDelay(asyncqueue.TimerKind.GARBAGE_COLLECTION, initialDelayMs, new d_2(20, gcTask));
                    return;
                case 21:
                    migration.MigrationTask migrationTask = (migration.MigrationTask) this.target;
                    Boolean[] boolArr = {Boolean.FALSE};
                    local.LocalDatabase database = (local.LocalDatabase) migrationTask.database;
                    // Each row of data_migrations goes to a RowHandler sharing the one-element
                    // boolArr, which is how the handler reports back into this scope; the overlay
                    // rebuild runs only when that flag ends up true.
                    database.query("SELECT migration_name FROM data_migrations").forEachRow(new local.RowHandler(1, boolArr));
                    if (boolArr[0].booleanValue()) {
                        HashSet hashSet = new HashSet();
                        // Collects every distinct user id that has a mutation queue. On a read
                        // error the cursor is closed, any close failure is attached as suppressed,
                        // and the error is rethrown; the normal path closes the cursor after the
                        // loop.
                        Cursor cursor = database.query("SELECT DISTINCT uid FROM mutation_queues").openCursor();
                        try {
                            while (cursor.moveToNext()) {
                                hashSet.add(cursor.getString(0));
                            }
                        } catch (Throwable th3) {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                        cursor.close();
                        local.DocumentReader documentReader = database.documentReader;
                        // For each user, the keys touched by all of that user's mutation batches
                        // are gathered, those documents are read, and overlays are recalculated
                        // from them.
                        for (String uid : (HashSet<String>) hashSet) {
                            auth.UserKey userKey = new auth.UserKey(uid);
                            local.MutationStore mutationStore = database.mutationStoreFor(userKey, database.indexStoreFor(userKey));
                            HashSet hashSet2 = new HashSet();
                            for (Object batch : (ArrayList) ((androidx.recyclerview.widget.b_2) mutationStore).allMutationBatches()) {
                                hashSet2.addAll(((model.BatchRecord) batch).keys());
                            }
                            new com.google.firebase.messaging.b0_2(documentReader, mutationStore, database.overlayStoreFor(userKey), database.indexStoreFor(userKey), 8).calculateOverlays(documentReader.readAll(hashSet2));
                        }
                        // The BUILD_OVERLAYS row is deleted only after every user has been
                        // processed; an exception before this point leaves the row in place.
                        database.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS");
                        return;
                    }
                    return;
                case 22:
                    ChatActivity.e((ChatActivity) this.target);
                    return;
                case 23:
                    ((io.flutter.plugin.platform.h) this.target).c(false);
                    return;
                case 24:
                    StreamCallbacks openTask = (StreamCallbacks) this.target;
                    remote.StreamBase stream = (remote.StreamBase) openTask.stream;
                    // The identity hash, formatted in hex, tags this stream instance in the log
                    // line.
                    common.Helpers.log(1, stream.getClass().getSimpleName(), "(%x) Stream is open", new Object[]{System.identityHashCode(stream)});
                    stream.state = remote.StreamState.Open;
                    // Opening resets the backoff and schedules a health-check timeout only if none
                    // is pending, so repeated opens don't stack timers.
                    stream.backoff.reset();
                    if (stream.healthCheckTask == null) {
                        stream.healthCheckTask = stream.queue.enqueueAfterDelay(asyncqueue.TimerKind.HEALTH_CHECK_TIMEOUT, remote.StreamBase.healthCheckDelayMs, new remote.StreamTask(stream, 1));
                        return;
                    }
                    return;
                case 25:
                    remote.OnlineStateMonitor monitor = (remote.OnlineStateMonitor) this.target;
                    // The timer field is cleared first because this callback is that timer firing.
                    // The check then asserts the monitor is still in state 1 before it moves to
                    // state 3.
                    monitor.timer = null;
                    checks.Verify.check("Timer should be canceled if we transitioned to a different state.", monitor.state == 1);
                    monitor.logStatus("Backend didn't respond within 10 seconds\n");
                    monitor.setState(3);
                    return;
                case 26:
                    Throwable cause = (Throwable) this.target;
                    // Always throws. An OutOfMemoryError is replaced by a new OutOfMemoryError
                    // carrying guidance, with the original as its cause; any other throwable is
                    // wrapped in a RuntimeException.
                    if (!(cause instanceof OutOfMemoryError)) {
                        throw new RuntimeException("Internal error in Cloud Firestore (26.0.2).", cause);
                    }
                    OutOfMemoryError outOfMemoryError = new OutOfMemoryError("Firestore (26.0.2) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data.");
                    outOfMemoryError.initCause(cause);
                    throw outOfMemoryError;
                case 27:
                    v0_2 delayedTask = (v0_2) this.target;
                    ((asyncqueue.WorkQueue) delayedTask.c).verifyIsCurrentThread();
                    if (((ScheduledFuture) delayedTask.b) != null) {
                        delayedTask.markDone();
                        ((Runnable) delayedTask.a).run();
                        return;
                    }
                    return;
                case 28:
                    plugin.ResultCallback result = (plugin.ResultCallback) this.target;
                    // For any Exception, exactly one of success or an error with code LOG_ERROR is
                    // reported to the result; an Error propagates without a reply.
                    try {
                        result.success(logs.LogStore.getInstance().clear());
                        return;
                    } catch (Exception e6) {
                        Log.e("FlutterV2rayPlugin", "Failed to clear logs", e6);
                        result.error("LOG_ERROR", "Failed to clear logs: " + e6.getMessage(), null);
                        return;
                    }
                default:
                    // Handles every id not matched above. If the meter reference still resolves,
                    // the current network type is read and the bandwidth estimator is reset for
                    // it.
                    network.NetworkTypeUpdate update = (network.NetworkTypeUpdate) this.target;
                    bandwidth.MeterHandle handle = (bandwidth.MeterHandle) update.meterRef.get();
                    if (handle != null) {
                        int networkType = update.typeSource.currentType();
                        bandwidth.BandwidthEstimator estimator = handle.estimator;
                        synchronized (estimator) {
                            int previousType = estimator.networkType;
                            // Returns unchanged when a type is already recorded and
                            // reset-on-change is off, or when the type is unchanged and a country
                            // code is already known.
                            if ((previousType != 0 && !estimator.resetOnNetworkTypeChange) || (previousType == networkType && estimator.countryCode != null)) {
                                return;
                            }
                            estimator.networkType = networkType;
                            // Types 1, 0 and 8 only record the new type; every other type also
                            // resets the estimate below.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (estimator.countryCode == null) {
                                    Context context = estimator.context;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // The country code comes from the telephony network ISO when a
                                    // context, the telephony service and a non-empty ISO are all
                                    // available, and otherwise from the default locale's country.
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = com.bumptech.glide.c_2.upperCaseCountryCode(networkCountryIso);
                                    } else {
                                        countryCode = com.bumptech.glide.c_2.upperCaseCountryCode(Locale.getDefault().getCountry());
                                    }
                                    estimator.countryCode = countryCode;
                                }
                                // The estimate restarts at the initial bitrate for the new type.
                                // The sample in progress is reported with its elapsed time, which
                                // is 0 when no stream is active, and then the byte and time
                                // counters and the percentile window are cleared.
                                estimator.bitrateEstimate = estimator.initialBitrateFor(networkType);
                                estimator.clock.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int sampleElapsedMs;
                                if (estimator.streamCount > 0) {
                                    sampleElapsedMs = (int) (elapsedRealtime - estimator.sampleStartTimeMs);
                                } else {
                                    sampleElapsedMs = 0;
                                }
                                estimator.maybeNotifySample(sampleElapsedMs, estimator.sampleBytes, estimator.bitrateEstimate);
                                estimator.sampleStartTimeMs = elapsedRealtime;
                                estimator.sampleBytes = 0L;
                                estimator.totalBytes = 0L;
                                estimator.totalElapsedTimeMs = 0L;
                                bandwidth.PercentileWindow percentileWindow = estimator.percentileWindow;
                                percentileWindow.samples.clear();
                                percentileWindow.sortOrder = -1;
                                percentileWindow.nextIndex = 0;
                                percentileWindow.totalWeight = 0;
                                return;
                            }
                            return;
                        }
                    }
                    return;
            }
        } catch (Throwable th6) {
            throw rethrow$(th6);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged and no
        // RuntimeException is ever returned. The return type only lets callers write throw
        // rethrow$(...), which ends the branch for the language's reachability rules.
        throw (T) thrown;
    }
}
