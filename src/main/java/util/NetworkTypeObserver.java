/*
 * Holds the current network type and notifies weakly held meters on the main thread whenever it
 * changes. update swaps the type under the object lock, then posts one notification per live
 * meter. register adds a meter and posts it the current type at once.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.d_2;

import bandwidth.MeterHandle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import network.NetworkTypeUpdate;

/**
 * Keeps the current network type (0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 other cellular,
 * 7 ethernet, 8 other, 9 5G) and tells its meters, held weakly, of each change on the main thread.
 * Its receiver is registered by l_2's default case.
 */
public final class NetworkTypeObserver {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak references let meters be garbage-collected without unregistering, and the copy-on-write
     * list lets update remove entries while iterating.
     */
    private final List<WeakReference<MeterHandle>> meters = new CopyOnWriteArrayList<>();
    private int networkType;

    public synchronized int currentType() {
        return networkType;
    }

    /** Adds a meter and posts it the current type. */
    public void register(MeterHandle meter) {
        WeakReference<MeterHandle> ref = new WeakReference<>(meter);
        meters.add(ref);
        mainHandler.post(new d_2(29, new NetworkTypeUpdate(ref, this)));
    }

    /** Stores a new type; on a change, posts it to every meter still alive and drops the cleared ones. */
    public void update(int type) {
        synchronized (this) {
            // Example: if the type is 2, update(2) returns with no posts, while update(5) stores 5
            // and posts to each live meter.
            if (type == networkType) {
                return;
            }
            networkType = type;
        }
        // Runs outside the lock, so two quick updates can both post before either notification
        // runs.
        for (WeakReference<MeterHandle> ref : meters) {
            if (ref.get() == null) {
                meters.remove(ref);
            } else {
                mainHandler.post(new d_2(29, new NetworkTypeUpdate(ref, this)));
            }
        }
    }
}
