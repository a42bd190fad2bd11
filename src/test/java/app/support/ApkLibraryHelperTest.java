/*
 * Exercises ApkLibraryHelper under Robolectric: finding native libraries inside zip archives made
 * in a temporary folder, reading package signatures, logging install results, comparing module
 * versions, card padding, an edit-text summary, a transport executor and several fixed replies.
 * The static library lookups get a ContextWrapper whose ApplicationInfo the test fills in and
 * changes between calls. Instance methods all go through the one helper object. Log output is
 * checked by tag through ShadowLog, which collects the android.util.Log calls made during the
 * test.
 */
package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.util.Log;

import androidx.preference.EditTextPreference;

import com.google.firebase.messaging.b0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class ApkLibraryHelperTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so the archives never
     * clash across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every test uses the object held in ApkHelpers.helper, so any state it keeps is shared
     * between the tests of this class.
     */
    private final ApkLibraryHelper helper = ApkHelpers.helper;

    /**
     * Writes a zip with one empty entry per name and returns its path; only entry names matter to
     * the lookups. newFile throws an IOException if the name was already used in this test's
     * folder.
     */
    private String zip(String name, String... entries) throws IOException {
        File file = tmp.newFile(name);
        // Closing the stream writes the zip's central directory; without it ZipFile could not open
        // the archive.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.closeEntry();
            }
        }
        return file.getPath();
    }

    @Test
    public void librariesAreFoundInTheApks() throws Exception {
        ApplicationInfo info = new ApplicationInfo();
        // Returning the same info object each time means later changes to sourceDir and
        // splitSourceDirs are seen by the next call.
        Context context = new ContextWrapper(app) {
            @Override
            public ApplicationInfo getApplicationInfo() {
                return info;
            }
        };
        // lib/x86/sub/libfoo.so sits one directory too deep, so the base archive has no direct x86
        // match.
        info.sourceDir = zip("base.apk", "lib/arm64-v8a/libfoo.so", "lib/x86/sub/libfoo.so");
        info.splitSourceDirs = new String[0];
        assertArrayEquals(new String[] {info.sourceDir}, ApkLibraryHelper.getApkPaths(context));
        // The split has the direct x86 match, plus an armeabi-v7a entry named libfooXso rather
        // than libfoo.so.
        String split = zip("s.apk", "lib/x86/libfoo.so", "lib/armeabi-v7a/libfooXso");
        info.splitSourceDirs = new String[] {split};
        assertArrayEquals(new String[] {info.sourceDir, split}, ApkLibraryHelper.getApkPaths(context));
        // x86 is asked for first and the split holds lib/x86/libfoo.so, yet the result is the
        // arm64-v8a entry of the base archive. The first log line shows x86 tried in the base
        // archive, so each archive is searched through the whole ABI list before the next archive
        // is opened.
        jb.b_2 found = ApkLibraryHelper.findLibrary(context, new String[] {"x86", "arm64-v8a"}, "libfoo.so", new b0_2());
        assertEquals(info.sourceDir, ((ZipFile) found.zipFile).getName());
        assertEquals("lib/arm64-v8a/libfoo.so", ((ZipEntry) found.zipEntry).getName());
        // The found ZipFile is left open for the caller, so the test closes it before the
        // descriptor check below.
        ApkLibraryHelper.closeQuietly((ZipFile) found.zipFile);
        assertNull(ApkLibraryHelper.findLibrary(context, new String[] {"mips"}, "libfoo.so", new b0_2()));
        List<LogItem> looks = ShadowLog.getLogsForTag("LibraryLoader");
        // Both searches together log exactly 12 lines under LibraryLoader, so adding or dropping a
        // log call in the search changes this count.
        assertEquals(12, looks.size());
        assertEquals("Looking for lib/x86/libfoo.so in APK " + info.sourceDir + "...", looks.get(0).msg);
        // armeabi-v7a is listed even though its only entry is libfooXso. Set.of throws
        // IllegalArgumentException on duplicate elements, so the returned array must name each ABI
        // once, although x86 entries occur in both archives.
        assertEquals(Set.of("arm64-v8a", "x86", "armeabi-v7a"), Set.of(ApkLibraryHelper.listAbiNames(context, "libfoo.so")));
        List<String> apks = List.of(new File(info.sourceDir).getCanonicalPath(), new File(split).getCanonicalPath());
        // Reads the JVM's open descriptors through /proc/self/fd, which exists only on Linux. None
        // may still point at either archive, so the failed search and listAbiNames must close
        // every ZipFile they open.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(apks.contains(fd.getCanonicalPath()));
        }
        // closeQuietly must accept null and swallow the IOException thrown by close; either one
        // escaping would fail the test.
        ApkLibraryHelper.closeQuietly(null);
        ApkLibraryHelper.closeQuietly(() -> {
            throw new IOException("x");
        });
    }

    @Test
    public void signaturesOfAPackage() throws Exception {
        PackageManager manager = app.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.x";
        info.signatures = new Signature[] {new Signature("abcd")};
        // Registering the PackageInfo with the shadow PackageManager lets getSignatures find it by
        // package name.
        shadowOf(manager).installPackage(info);
        assertArrayEquals(info.signatures, helper.getSignatures(manager, "com.x"));
        // An unknown package surfaces as NameNotFoundException rather than as an empty array.
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getSignatures(manager, "com.missing"));
    }

    @Test
    public void installResultsAreLogged() {
        IOException error = new IOException("x");
        // Result code 1 logs at debug level, 7 logs at error level with the exception attached,
        // and 9 logs an empty debug message; the order of these calls fixes the order of the log
        // entries checked below.
        helper.onResultReceived(1, null);
        helper.onResultReceived(7, error);
        helper.onResultReceived(9, null);
        helper.onProfileCompressed();
        List<LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(new LogItem(Log.DEBUG, "ProfileInstaller", "RESULT_INSTALL_SUCCESS", null), logs.get(0));
        assertEquals(new LogItem(Log.ERROR, "ProfileInstaller", "RESULT_IO_EXCEPTION", error), logs.get(1));
        assertEquals(new LogItem(Log.DEBUG, "ProfileInstaller", "", null), logs.get(2));
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(3).msg);
    }

    /**
     * Returns "local remote selection" as one string. getRemoteVersion answers remote only when
     * force is true exactly when local is 0, and -9 otherwise, so a wrong force flag shows up as
     * -9 in the middle number.
     */
    private String pick(int local, int remote) {
        e2.ModuleVersionSelection result = helper.computeInstallResult(app, new o6.ModuleVersions() {
            @Override
            public int getLocalVersion(Context context) {
                return local;
            }

            @Override
            public int getRemoteVersion(Context context, boolean force) {
                return force == (local == 0) ? remote : -9;
            }
        });
        return result.localVersion + " " + result.remoteVersion + " " + result.selection;
    }

    @Test
    public void moduleVersionsAreCompared() {
        // Traced results: no local version with remote 2 gives selection 1, as does local 3 below
        // remote 5; equal versions 7 and 7 give -1; both 0 give 0.
        assertEquals("0 2 1", pick(0, 2));
        assertEquals("3 5 1", pick(3, 5));
        assertEquals("7 7 -1", pick(7, 7));
        assertEquals("0 0 0", pick(0, 0));
    }

    @Test
    public void cardPaddingFollowsTheShadow() {
        s.CardBackgroundDrawable shadow = new s.CardBackgroundDrawable();
        // Radius 10, shadow size 4 and 100 by 100 bounds give the numbers below. The left inset
        // 6.93 is 4 + (1 − cos 45°) × 10, and the horizontal padding is that rounded to 7. The
        // vertical padding is 4 × 1.5 + 2.93 = 8.93, rounded to 9.
        shadow.radius = 10;
        shadow.setBounds(0, 0, 100, 100);
        s.CardView card = new s.CardView(app);
        card.useCompatPadding = true;
        card.preventCornerOverlap = true;
        r4.CardViewDelegate delegate = new r4.CardViewDelegate(shadow, card);
        helper.applyCardPadding(delegate, 4f);
        assertEquals(4f, shadow.shadowSize, 0f);
        assertEquals(6.93f, shadow.boundsRect.left, 0.01f);
        assertEquals("7 9 7 9", card.getPaddingLeft() + " " + card.getPaddingTop() + " " + card.getPaddingRight() + " " + card.getPaddingBottom());
        // With an empty rectangle the call leaves it empty instead of recomputing it.
        shadow.boundsRect.setEmpty();
        helper.applyCardPadding(delegate, 4f);
        assertTrue(shadow.boundsRect.isEmpty());
        // Without corner-overlap prevention the inset is just the shadow size 4, and the vertical
        // padding is 4 × 1.5 = 6.
        card.preventCornerOverlap = false;
        helper.applyCardPadding(delegate, 4f);
        assertEquals(4f, shadow.boundsRect.left, 0f);
        assertEquals("4 6", card.getPaddingLeft() + " " + card.getPaddingTop());
        // With compat padding off the padding is 0 whatever the shadow.
        card.useCompatPadding = false;
        helper.applyCardPadding(delegate, 4f);
        assertEquals("0 0", card.getPaddingLeft() + " " + card.getPaddingBottom());
    }

    @Test
    public void editTextSummaryShowsTheStoredText() {
        EditTextPreference preference = new EditTextPreference(app);
        // A preference with no text yields the summary "Not set"; once text is set, the summary is
        // that text.
        assertEquals("Not set", helper.provideSummary(preference).toString());
        preference.text = "vpn.example";
        assertEquals("vpn.example", helper.provideSummary(preference).toString());
    }

    @Test
    public void transportExecutorIsMadeAndShutDown() throws Exception {
        ExecutorService executor = (ExecutorService) helper.create();
        // The Callable runs on the executor's worker, so the returned Thread carries the name the
        // factory chose; the first worker ends in 0.
        Thread thread = executor.submit(Thread::currentThread).get();
        assertEquals("grpc-okhttp-0", thread.getName());
        helper.close(executor);
        assertTrue(executor.isShutdown());
    }

    @Test
    public void fixedReplies() {
        // Most of these calls get null, since the replies checked here do not depend on the
        // argument.
        assertFalse(helper.supportsFormat(null));
        assertEquals(1, helper.getCueReplacementBehavior(null));
        assertEquals("This SubtitleParser.Factory doesn't support any formats.",
                assertThrows(IllegalStateException.class, () -> helper.createParser(null)).getMessage());
        assertTrue(helper.track(0, 2) instanceof g2.DiscardingTrackOutput);
        assertTrue(((androidx.fragment.app.FragmentManagerViewModel) helper.create(androidx.fragment.app.FragmentManagerViewModel.class)).stateAutomaticallyRetained);
        w0.CorruptionException corrupt = new w0.CorruptionException("bad");
        // handleCorruption rethrows the very exception it is given, not a wrapper.
        assertSame(corrupt, assertThrows(w0.CorruptionException.class, () -> helper.handleCorruption(corrupt)));
        Object[] answer = {"none"};
        // t hands null to the callback, overwriting the "none" placeholder; the one-element array
        // lets the lambda assign it.
        helper.t(null, value -> answer[0] = value);
        assertNull(answer[0]);
        // Robolectric's clock does not advance by itself, so two readings taken one after the
        // other are equal.
        assertEquals(SystemClock.elapsedRealtime(), helper.elapsedRealtime());
    }
}
