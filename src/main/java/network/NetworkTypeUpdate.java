/*
 * Carries what a pending network-type delivery needs: a weakly held meter and the observer the
 * type is read from.
 */
package network;

import java.lang.ref.WeakReference;

import util.NetworkTypeObserver;

/** One pending "network type changed" delivery to a meter (run by androidx.activity.d_2's default case). */
public final class NetworkTypeUpdate {
    /** The bandwidth.MeterHandle, or null once it is collected. */
    public final WeakReference<?> meterRef;
    public final NetworkTypeObserver typeSource;

    public NetworkTypeUpdate(WeakReference<?> meterRef, NetworkTypeObserver typeSource) {
        this.meterRef = meterRef;
        this.typeSource = typeSource;
    }
}
