package app.v2ray;

import android.content.Intent;
import android.util.Log;

import dev.amirzr.flutter_v2ray_client.v2ray.services.V2rayVPNService;

import libv2ray.CoreController;

import pa.V2rayCoreManager;

import sa.V2raySettings;

/**
 * taskId picks the work: 0 sends one delay broadcast, and any other value waits on service.tun2socksProcess.
 */
public final class V2rayServiceTask implements Runnable {
    public final int taskId;
    public final V2rayVPNService service;

    public V2rayServiceTask(final V2rayVPNService _service, final int _taskId) {
        taskId = _taskId;
        service = _service;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // Broadcasts the delay of the connected server, or -1 when it can't be measured.
                final int serviceState = V2rayVPNService.connectionState;
                try {
                    final String packageName = service.getPackageName();
                    final Intent intent = new Intent(packageName + ".CONNECTED_V2RAY_SERVER_DELAY");

                    // Restricts delivery to receivers in this app's own package.
                    intent.setPackage(packageName);
                    final V2rayCoreManager v2rayInstance = V2rayCoreManager.getInstance();
                    Long delay = -1L;
                    try {
                        final CoreController controller = v2rayInstance.coreController;
                        if (controller != null) {
                            delay = controller.measureDelay(V2raySettings.delayUrl);
                        }
                    } catch (final Exception ignored) {
                    }

                    // The delay goes out as a string, e.g. "-1", so receivers must parse it rather
                    // than read a long.
                    intent.putExtra("DELAY", String.valueOf(delay));
                    service.sendBroadcast(intent);
                } catch (final Exception e) {
                    Log.w("V2rayVPNService", "Failed to send delay broadcast", e);
                }
                return;
            }
            default: {
                // Waits for the service's process to exit.
                final int serviceState = V2rayVPNService.connectionState;
                try {
                    // An interrupt while waiting also skips the startTun2socks() call, not just the wait.
                    service.tun2socksProcess.waitFor();

                    if (service.running)
                        service.startTun2socks();
                } catch (final InterruptedException ignored) {
                }
                return;
            }
        }
    }
}
