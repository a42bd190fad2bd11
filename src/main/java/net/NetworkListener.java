/*
 * Turns default-network callbacks into reachability reports for a consumer.
 */
package net;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.function.Consumer;

import remote.NetworkStatus;

/** The default-network callback: a network coming or going is reported as reachability. */
public final class NetworkListener extends ConnectivityManager.NetworkCallback {
    private final Consumer<NetworkStatus> listener;

    public NetworkListener(Consumer<NetworkStatus> listener) {
        this.listener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        // Any available network counts as reachable; no capabilities are checked.
        listener.accept(NetworkStatus.REACHABLE);
    }

    @Override
    public void onLost(Network network) {
        // Each loss reports unreachable right away, without checking for another network.
        listener.accept(NetworkStatus.UNREACHABLE);
    }
}
