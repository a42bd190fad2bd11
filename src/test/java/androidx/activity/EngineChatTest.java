/*
 * Robolectric tests that construct d_2 and l_2 tasks with a kind and a target and run them inline.
 * The targets are engine host, counter, JNI and platform-view objects, plus the chat activity.
 * After each run the test checks the fields or activity state the task should have changed. The
 * kinds' numbers reuse values from the other test classes but select different actions because the
 * target types differ.
 */
package androidx.activity;

import static org.junit.Assert.*;

import android.content.Intent;

import com.google.firebase.messaging.l_2;

import im.crisp.client.external.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Engine-side tasks (against the engine stand-ins) and the chat screen's steps. */
@RunWith(RobolectricTestRunner.class)
public class EngineChatTest {
    private int refreshes;

    @Test
    public void engineHostRefreshesAndCounterDrops() {
        engine.EngineHost host = new engine.EngineHost();
        host.delegate = () -> refreshes++;
        // Kind 12 calls the host's delegate once, so refreshes goes from 0 to 1.
        new d_2(12, host).run();
        assertEquals(1, refreshes);
        engine.EngineCounter counter = new engine.EngineCounter();
        counter.pendingCount = 2;
        // Kind 13 lowers the pending count by exactly one, here from 2 to 1.
        new d_2(13, counter).run();
        assertEquals(1, counter.pendingCount);
    }

    @Test
    public void engineCallsReachStandIns() {
        flutterhost.EngineHolder holder = new flutterhost.EngineHolder();
        holder.engine = new flutterhost.EngineLoader();
        io.flutter.embedding.engine.FlutterJNI jni = new io.flutter.embedding.engine.FlutterJNI();
        holder.engine.jni = jni;
        // Kind 15 reaches the JNI through holder.engine.jni and requests one font-manager
        // prefetch.
        new d_2(15, holder).run();
        assertEquals(1, jni.fontManagerPrefetches);
        io.flutter.plugin.platform.h view = new io.flutter.plugin.platform.h();
        view.lastFlag = true;
        // Kind 23 makes one call into the view and clears lastFlag.
        new d_2(23, view).run();
        assertEquals(1, view.calls);
        assertFalse(view.lastFlag);
    }

    @Test
    public void chatScreenTakesIntentThenCloses() {
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        Intent intent = new Intent("open.chat");
        // l_2 kind 15 installs the given intent as the chat activity's intent, keeping the same
        // object.
        new l_2(chat, 15, intent).run();
        assertSame(intent, chat.getIntent());
        // d_2 kind 22 finishes the chat activity.
        new d_2(22, chat).run();
        assertTrue(chat.isFinishing());
    }
}
