/*
 * Runs the VPN as a service driven by each start intent's COMMAND. CONNECT always rebuilds the
 * core controller from CONFIG and stores DELAY_URL, but sets running and starts tun2socks only on
 * the first connect. DELAY hands V2rayServiceTask kind 0 to a new thread, while every tun2socks
 * start launches kind 1. Any other command, and onDestroy, run halt, which clears the connection
 * state before destroying the process.
 */
package dev.amirzr.flutter_v2ray_client.v2ray.services;

import android.content.Intent;
import android.net.VpnService;

import app.v2ray.V2rayServiceTask;

import java.io.IOException;
import java.io.UncheckedIOException;

import libv2ray.CoreController;

import logs.LogStore;

/**
 * The VPN service. Extra COMMAND picks the action: CONNECT (with CONFIG and DELAY_URL) starts the core
 * and tun2socks (kept when already running), DELAY broadcasts the server's delay, anything else stops the service.
 */
public class V2rayVPNService extends VpnService {
    /** The program run as tun2socks (a stand-in script). */
    static final String TUN2SOCKS = "stubs/tun2socks.sh";
    /** 1 while connected, else 0. */
    public static int connectionState;
    /** The running tun2socks process. */
    public Process tun2socksProcess;
    /** True while the VPN runs; the watcher restarts tun2socks only then. */
    public volatile boolean running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing COMMAND extra gives null, which falls through to the stop branch.
        String command = intent.getStringExtra("COMMAND");
        LogStore.getInstance().append(getPackageName(), "command " + command);
        if ("CONNECT".equals(command)) {
            pa.V2rayCoreManager.getInstance().coreController = new CoreController(intent.getStringExtra("CONFIG"));
            sa.V2raySettings.delayUrl = intent.getStringExtra("DELAY_URL");
            // A second CONNECT while running swaps the config only and leaves the tun2socks
            // process as it is.
            if (!running) {
                running = true;
                connectionState = 1;
                startTun2socks();
            }
        } else if ("DELAY".equals(command)) {
            new Thread(new V2rayServiceTask(this, 0)).start();
        } else {
            halt();
            stopSelf();
        }
        // The system is not asked to recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /** Starts tun2socks into tun2socksProcess, and a thread that waits for it to exit. */
    public void startTun2socks() {
        try {
            tun2socksProcess = new ProcessBuilder("/bin/sh", TUN2SOCKS).start();
        } catch (IOException ex) {
            // running and connectionState are already true and 1 when a start fails, and the
            // exception leaves them so.
            throw new UncheckedIOException(ex);
        }
        LogStore.getInstance().append(getPackageName(), "tun2socks started");
        new Thread(new V2rayServiceTask(this, 1)).start();
    }

    /** Clears running before ending tun2socks, so the watcher does not restart it, and drops the core. */
    private void halt() {
        running = false;
        connectionState = 0;
        pa.V2rayCoreManager.getInstance().coreController = null;
        if (tun2socksProcess != null) {
            tun2socksProcess.destroy();
        }
    }

    @Override
    public void onDestroy() {
        halt();
        super.onDestroy();
    }
}
