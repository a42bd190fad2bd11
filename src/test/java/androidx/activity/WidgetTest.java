/*
 * Robolectric tests for d_2 and l_2 tasks that drive spring frames, load emoji font metadata,
 * animate text-field icons, request layouts, shift button padding and deliver a font. Tasks run
 * inline on the test thread, and idle advances the main looper's clock whenever animations or
 * posted work must proceed. The spring helper registers an animator with the shared scheduler and
 * logs every end value. load writes a small font file, serves it through FontProvider and returns
 * whatever the loader's callback reported. Each test's asserts read the shared log, so the order
 * of runs matters.
 */
package androidx.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.View;
import android.widget.*;

import com.google.firebase.messaging.b0_2;
import com.google.firebase.messaging.l_2;

import java.io.*;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import springanim.*;

/** Animation, emoji font, text field and widget tasks. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Object> log = new ArrayList<>();

    private static void run(int kind, Object target) {
        new d_2(kind, target).run();
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private SpringAnimator spring(View view, float max) {
        // Animates translationX within -1000 and max. The asserts expect this model to settle at
        // 100 when max allows it.
        SpringAnimator a = new SpringAnimator(view, View.TRANSLATION_X, new SpringModel(100, 1500, 0.5, 0.75), -1000, max);
        a.endListeners.add((androidx.transition.SpringEndListener) log::add);
        // Joining the scheduler's callbacks is what lets kind 4 frames drive this animator.
        SpringAnimator.scheduler().callbacks.add(a);
        return a;
    }

    @Test
    public void springFramesRunToTheEnd() {
        AnimationScheduler s = SpringAnimator.scheduler();
        // The scale listener is registered and kept in the scheduler's holder. The holder is
        // cleared once the last callback has ended, as asserted below.
        DurationScaleListener scale = new DurationScaleListener(s);
        ValueAnimator.registerDurationScaleChangeListener(scale);
        s.scaleListenerHolder.value = scale;
        View view = new View(ctx);
        SpringAnimator a = spring(view, 1000);
        // While the animator's start delay lies in the future, a frame skips it, so lastFrameTime
        // stays 0.
        s.delays.put(a, SystemClock.uptimeMillis() + 10_000);
        run(4, s);
        assertEquals(0, a.lastFrameTime);
        s.delays.clear();
        // Without a delay, the first frame only records a time. Moving that time back 16 ms lets
        // the next frame advance the spring part of the way, to between 0 and 100.
        run(4, s);
        a.lastFrameTime -= 16;
        run(4, s);
        assertTrue(view.getTranslationX() > 0 && view.getTranslationX() < 100);
        // After 3 s of looper time the spring has settled at exactly 100. It has logged its end
        // once and left the scheduler, which then drops its scale listener.
        idle(3000);
        assertEquals(100f, view.getTranslationX(), 0);
        assertEquals(List.of(100f), log);
        assertTrue(s.callbacks.isEmpty());
        assertNull(s.scaleListenerHolder.value);
        SpringAnimator clamped = spring(view, 60);
        // Starting at 50 with velocity 5000, one 16 ms frame would pass the bound, so the value is
        // clamped to the max of 60.
        clamped.lastFrameTime = SystemClock.uptimeMillis() - 16;
        clamped.value = 50;
        clamped.velocity = 5000;
        run(4, s);
        assertEquals(60f, view.getTranslationX(), 0);
        // An end request jumps the animator to pendingPosition 40 and reports 40 to the end
        // listeners.
        clamped.endRequested = true;
        clamped.pendingPosition = 40;
        run(4, s);
        assertEquals(List.of(100f, 40f), log);
    }

    /** A font provider serving one font file with the given result code. */
    public static class FontProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. load sets them before every
         * fetch.
         */
        static int status;
        static File file;
        static emoji.FontMetadataLoader loader;
        /** Clears the loader's callback while the font is fetched. */
        static boolean clear;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            if (clear) {
                loader.cleanUp();
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{1, status});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opening fails when load wrote no file for this tag.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Loads emoji metadata from a font with one table (tag, data; no file if null): the repo or the error. */
    private Object load(int status, String tag) throws IOException {
        // Builds a 59-byte font with one table whose tag is the given tag, plus a block tagged
        // Emji holding the three data bytes XYZ.
        ByteBuffer font = ByteBuffer.allocate(59).putInt(0x10000).putShort((short) 1).position(12);
        font.put(("" + tag).getBytes()).putInt(0).putInt(28).putInt(31).putInt(1).putInt(0).putInt(0).putInt(1);
        font.put("Emji".getBytes()).putInt(28).putInt(3).put("XYZ".getBytes());
        FontProvider.status = status;
        FontProvider.file = new File(ctx.getCacheDir(), "emoji" + tag);
        // With a null tag no file is written, so openFile fails.
        if (tag != null) {
            try (FileOutputStream out = new FileOutputStream(FontProvider.file)) {
                out.write(font.array());
            }
        }
        // Registers the provider under the authority that the loader queries.
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        emoji.FontMetadataLoader loader = new emoji.FontMetadataLoader(ctx, new fontrequest.FontProviderHelper(),
                "fonts.test", "emoji", new emojicallback.MetadataLoadCallback() {
                    public void onLoaded(b0_2 repo) { log.add(repo); }
                    public void onFailed(Throwable error) { log.add(error); }
                });
        FontProvider.loader = loader;
        // Kind 6 loads on the test thread. The loader's callback is always cleared afterwards, and
        // the single reported result is returned, or null if nothing was reported.
        run(6, loader);
        assertNull(loader.callback);
        return log.isEmpty() ? null : log.remove(0);
    }

    @Test
    public void emojiMetadataLoads() throws IOException {
        // The metadata is found, and the repo's buffer holds exactly the three data bytes.
        b0_2 repo = (b0_2) load(0, "meta");
        assertNotNull(repo.b);
        ByteBuffer data = (ByteBuffer) repo.c;
        assertEquals(3, data.remaining());
        assertEquals("XYZ", new String(new byte[]{data.get(0), data.get(1), data.get(2)}));
        // A non-zero result code fails with that code in the message, here 2.
        assertEquals("fetchFonts result is not OK. (2)", ((Throwable) load(2, "meta")).getMessage());
        assertEquals("Unable to open file.", ((Throwable) load(0, null)).getMessage());
        // A table tag other than meta makes the load fail with an IOException.
        assertTrue(load(0, "name") instanceof IOException);
        // When the loader is cleaned up during the fetch, no result is reported at all.
        FontProvider.clear = true;
        assertNull(load(0, "meta"));
    }

    @Test
    public void textFieldIcons() {
        View icon = new View(ctx);
        icon.setAlpha(0);
        icon.setVisibility(View.GONE);
        // Kind 7 animates the clear icon in. After 1 s it is visible, with alpha times scale equal
        // to 1.
        run(7, new endicon.ClearIconDelegate(icon));
        idle(1000);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(1f, icon.getAlpha() * icon.getScaleX(), 0);
        CheckBox arrow = new CheckBox(ctx);
        arrow.setChecked(true);
        endicon.DropdownIconDelegate dropdown = new endicon.DropdownIconDelegate(new AutoCompleteTextView(ctx), arrow);
        dropdown.popupShowing = true;
        // Kind 8 unchecks the dropdown arrow and clears popupShowing.
        run(8, dropdown);
        assertFalse(arrow.isChecked() || dropdown.popupShowing);
    }

    @Test
    public void layoutRequests() {
        com.google.android.material.textfield.TextInputLayout til = new com.google.android.material.textfield.TextInputLayout(ctx);
        til.editText = new EditText(ctx);
        // Laying out first settles any pending request, so the later assert sees only the request
        // made by the task.
        til.editText.layout(0, 0, 10, 10);
        // Kind 9 requests layout on the edit text. Kind 17 does the same for the manager's
        // attached view.
        run(9, til);
        assertTrue(til.editText.isLayoutRequested());
        com.google.android.material.carousel.CarouselLayoutManager manager = new com.google.android.material.carousel.CarouselLayoutManager();
        manager.attachedView = new View(ctx);
        manager.attachedView.layout(0, 0, 10, 10);
        run(17, manager);
        assertTrue(manager.attachedView.isLayoutRequested());
    }

    @Test
    public void buttonShiftsToOpticalCentre() {
        com.google.android.material.button.MaterialButton button = new com.google.android.material.button.MaterialButton(ctx);
        button.setPaddingRelative(20, 0, 20, 0);
        button.opticalCenterEnabled = true;
        button.startCorner = 0.5f;
        button.layout(0, 0, 200, 100);
        // Running twice still gives a single shift. Start padding 20 becomes 26 and end padding
        // becomes 14, so the content moves 6 px while the total stays 40.
        run(14, button);
        run(14, button);
        assertEquals(26, button.getPaddingStart());
        assertEquals(14, button.getPaddingEnd());
    }

    @Test
    public void fontDelivered() {
        // l_2 kind 12 passes the typeface unchanged to the callback's onFontRetrieved.
        new l_2(new text.FontCallback() {
            public void onFontRetrieved(Typeface typeface) { log.add(typeface); }
        }, 12, Typeface.DEFAULT).run();
        assertEquals(List.of(Typeface.DEFAULT), log);
    }
}
