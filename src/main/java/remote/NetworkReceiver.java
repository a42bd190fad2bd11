/*
 * Turns each connectivity broadcast into a reachability value and hands it to the listener given
 * at construction.
 */
package remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.function.Consumer;

/** Hears connectivity broadcasts and reports the backend as reachable or not. */
public final class NetworkReceiver extends BroadcastReceiver {
    private final Consumer<NetworkStatus> listener;

    public NetworkReceiver(Consumer<NetworkStatus> listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the no-connectivity extra defaults to false and so reports
        // REACHABLE.
        boolean offline = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        listener.accept(offline ? NetworkStatus.UNREACHABLE : NetworkStatus.REACHABLE);
    }
}
