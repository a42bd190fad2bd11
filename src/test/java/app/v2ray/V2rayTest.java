/*
 * Tests V2rayVPNService and its plugin entry points against the local server from V2rayLauncher:
 * the delay broadcast, restarting of the tun2socks child process, delay replies to the plugin, and
 * reading and clearing the v2ray.log file. All replies of a test land in one Reply in call order,
 * so a test can make several calls and then check the whole list.
 */
package app.v2ray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import channel.MethodCall;

import com.google.firebase.messaging.l_2;
import com.sun.net.httpserver.HttpServer;

import dev.amirzr.flutter_v2ray_client.v2ray.services.V2rayVPNService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class V2rayTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records the replies of the plugin's calls. */
    static class Reply implements plugin.ResultCallback {
        /**
         * Successes are kept as given. An error becomes one string "code message details", so null
         * details show as the text null.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void success(Object result) {
            got.add(result);
        }

        @Override
        public void error(String code, String message, Object details) {
            got.add(code + " " + message + " " + details);
        }
    }

    /**
     * Runs the task built with 0 on this thread and returns the DELAY extra of the newest
     * broadcast the shadow application recorded. Before that it checks the broadcast's action and
     * that the broadcast was limited to this package.
     */
    private String delay(V2rayVPNService service) {
        new V2rayServiceTask(service, 0).run();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(app.getPackageName() + ".CONNECTED_V2RAY_SERVER_DELAY", last.getAction());
        assertEquals(app.getPackageName(), last.getPackage());
        return last.getStringExtra("DELAY");
    }

    @Test
    public void delayIsMeasuredAgainstTheServer() throws Exception {
        HttpServer server = V2rayLauncher.serve();
        ServiceController<V2rayVPNService> controller = V2rayLauncher.connect("http://127.0.0.1:1/");
        V2rayVPNService service = controller.get();
        Process tun2socks = service.tun2socksProcess;
        assertEquals("-1", delay(service));
        // Connecting again while running switches the delay URL but keeps the same tun2socks
        // process.
        controller.withIntent(V2rayLauncher.connecting(V2rayLauncher.url(server))).startCommand(0, 2);
        assertSame(tun2socks, service.tun2socksProcess);
        assertTrue(Long.parseLong(delay(service)) >= 0);
        controller.withIntent(V2rayLauncher.command("STOP")).startCommand(0, 3);
        // After STOP the delay is -1 again, and the child process exits within 5 seconds.
        assertEquals("-1", delay(service));
        assertTrue(tun2socks.waitFor(5, TimeUnit.SECONDS));
        server.stop(0);
    }

    @Test
    public void tun2socksIsRestartedOnlyWhileRunning() throws Exception {
        ServiceController<V2rayVPNService> controller = V2rayLauncher.connect("http://127.0.0.1:1/");
        V2rayVPNService service = controller.get();
        Process first = service.tun2socksProcess;
        // Killing the child makes the service start a new one; the loop waits up to about 5
        // seconds for the field to change.
        first.destroy();
        for (int i = 0; i < 100 && service.tun2socksProcess == first; i++) {
            Thread.sleep(50);
        }
        Process second = service.tun2socksProcess;
        assertNotSame(first, second);
        assertTrue(second.isAlive());
        // The interrupt flag is set, so the task built with 1 starts on an interrupted thread.
        Thread.currentThread().interrupt();
        new V2rayServiceTask(service, 1).run();
        controller.withIntent(V2rayLauncher.command("STOP")).startCommand(0, 2);
        new V2rayServiceTask(service, 1).run();
        // After STOP, another run of that task does not replace the process; the process is dead
        // and the service has called stopSelf.
        assertSame(second, service.tun2socksProcess);
        assertFalse(second.isAlive());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void pluginMeasuresServerDelay() throws Exception {
        HttpServer server = V2rayLauncher.serve();
        MethodCall call = new MethodCall(Map.of("config", "{}", "url", V2rayLauncher.url(server)));
        Reply reply = new Reply();
        // The same call runs twice. With the server up, the reply is a Long of at least 0. After
        // the server stops, it is the Integer -1, which is why the second check compares with an
        // int.
        new l_2(reply, 26, call).run();
        server.stop(0);
        new l_2(reply, 26, call).run();
        assertTrue((Long) reply.got.get(0) >= 0);
        assertEquals(-1, reply.got.get(1));
    }

    @Test
    public void pluginReadsAndClearsTheLog() throws Exception {
        shared.Holder holder = new shared.Holder(0, app);
        Reply reply = new Reply();
        File log = new File(app.getFilesDir(), "v2ray.log");
        // This line must be gone after the first run with 28, since the read that follows replies
        // "".
        java.nio.file.Files.writeString(log.toPath(), "pkg: command CONNECT\n"); // left by an earlier process
        new androidx.activity.d_2(28, reply).run();
        new l_2(holder, 27, reply).run();
        V2rayVPNService service = V2rayLauncher.connect("http://127.0.0.1:1/").get();
        new l_2(holder, 27, reply).run();
        new androidx.activity.d_2(28, reply).run();
        new l_2(holder, 27, reply).run();
        service.onDestroy();
        // Replacing the file by a directory of the same name makes both the next read and the next
        // clearing fail; && requires both steps to succeed.
        assertTrue(log.delete() && log.mkdir());
        new l_2(holder, 27, reply).run();
        new androidx.activity.d_2(28, reply).run();
        String pkg = app.getPackageName();
        String lines = pkg + ": command CONNECT\n" + pkg + ": tun2socks started\n";
        // Expected replies, in order: true from the first run with 28, "" from the read before
        // connecting, the two lines the connect wrote, true from the second run with 28, and ""
        // once more.
        assertEquals(List.of(true, "", lines, true, ""), reply.got.subList(0, 5));
        // Failures come through error with code LOG_ERROR, a message that carries the cause, and
        // null details.
        assertTrue(reply.got.get(5).toString().matches("LOG_ERROR Failed to retrieve logs: .+ null"));
        assertTrue(reply.got.get(6).toString().matches("LOG_ERROR Failed to clear logs: .+ null"));
    }
}
