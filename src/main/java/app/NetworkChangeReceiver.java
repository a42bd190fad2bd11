/*
 * Turns each connectivity broadcast into one of NetworkTypeObserver's integer type codes and
 * passes it to the observer; only kind 1 acts, and other kinds ignore the broadcast. networkType
 * reads the active network through ConnectivityManager. For cellular links, cellularType maps the
 * radio subtype to a code.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import util.NetworkTypeObserver;

/** Kind 1: on each connectivity broadcast, hands the current network type to the observer. */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    private final int kind;
    private final NetworkTypeObserver observer;

    public NetworkChangeReceiver(int kind, NetworkTypeObserver observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1:
                // The type is read fresh on every broadcast rather than from the intent, so it
                // reflects the state when the broadcast arrives.
                observer.update(networkType(context));
                return;
        }
    }

    /** The type codes of NetworkTypeObserver, read from ConnectivityManager. */
    private static int networkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 0 when the connectivity service is unavailable.
        if (manager == null) {
            return 0;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // 1 when there is no active network or it is not connected.
        if (info == null || !info.isConnected()) {
            return 1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_WIMAX:
                return 5;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                // All three mobile types are decided by subtype; for example, subtype 13 returns
                // 5, the same code as WiMAX.
                return cellularType(info.getSubtype());
            default:
                // Any other connected type gives 8.
                return 8;
        }
    }

    /** 2G, 3G, 4G, 5G or other cellular, by TelephonyManager.NETWORK_TYPE_* subtype. */
    private static int cellularType(int subtype) {
        switch (subtype) {
            case 1: case 2: case 4: case 7: case 11: case 16:
                return 3;
            case 3: case 5: case 6: case 8: case 9: case 10: case 12: case 14: case 15: case 17:
                return 4;
            case 13:
                return 5;
            case 18:
                return 2;
            case 20:
                return 9;
            default:
                // Unlisted subtypes, such as 0 or 19, give 6.
                return 6;
        }
    }
}
