/*
 * Delivers one intent by binding to the app's own messaging service. It returns a task that
 * completes when the bound service has handled the intent, when the connection drops, or when 20
 * seconds pass. One shared timer thread handles every timeout.
 */
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Delivers intents to the app's messaging service by binding to it. */
public final class ServiceIntentDeliverer {
    /**
     * Daemon threads, so a pending timeout never keeps the process alive.
     */
    private static final ScheduledExecutorService TIMER =
            Executors.newSingleThreadScheduledExecutor(zb.DaemonThreadFactories.daemonThreadFactory("messaging-timeout-%d"));

    private ServiceIntentDeliverer() {
    }

    /**
     * Binds to the messaging service and hands it the intent; the task completes once the service
     * (its MessagingBinder) has handled it, or with null after 20 s.
     */
    public static tasks.Task bindAndDeliver(Context context, Intent intent, boolean highPriority) {
        n0_2 delivery = new n0_2(intent);
        ScheduledFuture<?> timeout = TIMER.schedule(new androidx.activity.d_2(11, delivery), 20, TimeUnit.SECONDS);
        // Cancelling on completion stops the timeout from firing after a delivery has already
        // finished.
        delivery.completionSource.getTask().addListener(new media.InlineExecutor(1), () -> timeout.cancel(false));
        context.bindService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        new l_2(service, 0, intent).run();
                        // Uses trySetResult because the timeout or a disconnect may complete the
                        // same source; only the first completion counts.
                        delivery.completionSource.trySetResult(null);
                        // Unbinding right after delivery lets the system stop the service once
                        // nothing else is bound to it.
                        context.unbindService(this);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        delivery.completionSource.trySetResult(null);
                    }
                }, Context.BIND_AUTO_CREATE);
        return delivery.completionSource.getTask();
    }
}
