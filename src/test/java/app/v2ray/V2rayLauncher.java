/*
 * Provides helpers the V2Ray tests share: a throwaway HTTP server, its URL, and intents that steer
 * V2rayVPNService through the COMMAND extra. Its one test uses them end to end. The delay receiver
 * is registered before anything is sent. The service connects with the server as its delay URL and
 * is sent DELAY; only after the broadcast has arrived are the service and the server stopped.
 */
package app.v2ray;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import dev.amirzr.flutter_v2ray_client.v2ray.services.V2rayVPNService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The program's start: runs the VPN service against a local HTTP server and prints its delay broadcast. */
@RunWith(RobolectricTestRunner.class)
public class V2rayLauncher {
    /** A server on 127.0.0.1 that answers 204. */
    static HttpServer serve() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back; a backlog of 0 uses the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String url(HttpServer server) {
        // The context "/" matches every path, so /generate_204 gets the same 204.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/generate_204";
    }

    static Intent command(String command) {
        return new Intent(RuntimeEnvironment.getApplication(), V2rayVPNService.class).putExtra("COMMAND", command);
    }

    static Intent connecting(String url) {
        return command("CONNECT").putExtra("CONFIG", "{}").putExtra("DELAY_URL", url);
    }

    static ServiceController<V2rayVPNService> connect(String url) {
        // The intent reaches onStartCommand with flags 0 and start id 1.
        return Robolectric.buildService(V2rayVPNService.class, connecting(url)).create().startCommand(0, 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> got = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(app.getPackageName() + ".CONNECTED_V2RAY_SERVER_DELAY"), Context.RECEIVER_NOT_EXPORTED);
        HttpServer server = serve();
        ServiceController<V2rayVPNService> service = connect(url(server));
        service.withIntent(command("DELAY")).startCommand(0, 2);
        // Polls for up to 100 × 50 ms, about 5 seconds. The main looper is idled each time, so a
        // broadcast sent from another thread gets delivered. If none arrives, got.get(0) throws.
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println(got.get(0).getAction() + " DELAY=" + got.get(0).getStringExtra("DELAY"));
        // STOP goes through onStartCommand before destroy runs onDestroy.
        service.withIntent(command("STOP")).startCommand(0, 3).destroy();
        server.stop(0);
    }
}
