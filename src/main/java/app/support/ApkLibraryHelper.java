package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelFactory;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.firebase.messaging.b0_2;

import d3.SubtitleParserFactory;
import d3.SubtitleParser;

import e2.ModuleVersionSelection;

import g2.TrackOutput;
import g2.DiscardingTrackOutput;
import g2.ExtractorOutput;
import g2.SeekMap;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import jb.i;

import kb.n_2;

import ru.baikalwidjet.baikal_surf_tv.R;

import w4.DecodeCallbacks;

import zb.DaemonThreadFactories;
import zb.SharedResourceFactory;

/**
 * Implements many unrelated interfaces. Most methods give a fixed reply or do nothing.
 */
public class ApkLibraryHelper implements SharedResourceFactory, ViewModelFactory, SubtitleParserFactory, ExtractorOutput, n_2, q3.PreferenceSummaryProvider, r3.ProfileInstallerCallback, DecodeCallbacks, w0.CorruptionHandler, z5.MonotonicClock {
    public static ApkLibraryHelper instance;

    /**
     * Accepts null and swallows IOException on close, so it can run in finally blocks without
     * extra checks.
     */
    public static void closeQuietly(@Nullable final Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (final IOException ignored) {
        }
    }

    @NonNull
    public Signature[] getSignatures(@NonNull final PackageManager manager, @NonNull final String packageName) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the manager cannot find packageName.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * Returns the first lib/<abi>/zipEntryName found, trying APKs in getApkPaths order and ABIs in
     * the order given. Returns null when nothing matches.
     */
    public static jb.b_2 findLibrary(final Context context, final String[] strings, final String zipEntryName, final b0_2 log) {
        @NonNull final String[] zipFile = getApkPaths(context);
        // Iterate over all ZIP file paths (main APK + split APKs)
        for (final String zipFileName : zipFile) {
            ZipFile zipFile1 = null;
            int i = 0;
            // Attempt to open the APK as a ZIP file (retry up to 5 times)
            while (true) {
                final int i2 = i + 1;
                if (i >= 5) {
                    break;
                }
                try {
                    zipFile1 = new ZipFile(new File(zipFileName), ZipFile.OPEN_READ);
                    break;
                } catch (final IOException ignored) {
                    i = i2;
                }
            }
            if (zipFile1 != null) {
                int i3 = 0;
                while (true) {
                    final int i4 = i3 + 1;
                    if (i3 >= 5) {
                        break;
                    }
                    for (final String str : strings) {
                        // Construct the expected path of the shared library inside the APK
                        final String path = "lib" + File.separatorChar + str + File.separatorChar + zipEntryName;
                        log.log("Looking for %s in APK %s...", new Object[]{path, zipFileName});

                        // Check if the entry exists in the ZIP file
                        final ZipEntry entry = zipFile1.getEntry(path);
                        if (entry != null) {
                            // Wrap the ZipFile and ZipEntry in a result holder and return it.
                            jb.b_2 libraryInfo;
                            // The ZipFile is returned still open, so the caller owns it and must
                            // close it.
                            libraryInfo = new jb.b_2(16);
                            libraryInfo.zipFile = zipFile1;
                            libraryInfo.zipEntry = entry;
                            return libraryInfo;
                        }
                    }
                    i3 = i4;
                }
                // Reached only when no ABI matched, so only unmatched files are closed here.
                closeQuietly(zipFile1);
            }
        }
        return null;
    }

    /**
     * Returns each ABI directory holding zipEntryName across all APKs, without duplicates and in
     * no set order. The array is empty when nothing matches.
     */
    public static String[] listAbiNames(@NonNull final Context context, @NonNull final String zipEntryName) {
        // Create a regex pattern to match ABI directories (e.g., "lib/arm64-v8a/zipEntryName")
        final char c = File.separatorChar;
        // zipEntryName goes into the pattern unquoted, so a '.' in it matches any character.
        final Pattern pattern = Pattern.compile("lib" + c + "([^\\" + c + "]*)" + c + zipEntryName);
        final HashSet hashSet = new HashSet();
        for (final String zipFileName : getApkPaths(context)) {
            ZipFile zipFile1;
            try {
                // Only one attempt is made here, and an APK that fails to open is skipped.
                zipFile1 = new ZipFile(new File(zipFileName), ZipFile.OPEN_READ);
            } catch (final IOException e) {
                zipFile1 = null;
            }
            if (zipFile1 != null) {
                final Enumeration<? extends ZipEntry> enumeration = zipFile1.entries();
                while (enumeration.hasMoreElements()) {
                    // Match the entry name against the pattern
                    final Matcher matcher = pattern.matcher(enumeration.nextElement().getName());

                    // If matched, add the ABI name to the set
                    if (matcher.matches()) {
                        hashSet.add(matcher.group(1));
                    }
                }
                closeQuietly(zipFile1);
            }
        }
        // Turn the set into an array and return it
        return (String[]) hashSet.toArray(new String[hashSet.size()]);
    }

    /**
    * Retrieves the paths of all APK files for the given application.
    * This includes:
    *    1. The main APK file containing the base code.
    *    2. Any additional split APKs associated with the application (if available).
    * The method returns an array of paths:
    *    - If there are split APKs, it includes the main APK followed by all split APKs.
    *    - If no split APKs exist, it only returns the path of the main APK.
    */
    @NonNull
    public static String[] getApkPaths(final Context context) {
        final ApplicationInfo applicationInfo=context.getApplicationInfo();
        final String[] splitSourceDirs=applicationInfo.splitSourceDirs;
        // A null split list and an empty one are handled the same way.
        if(splitSourceDirs==null ||splitSourceDirs.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        }

        // Create an array that includes the main APK source directory and all split APKs.
        // We allocate space for the main APK and all split APKs.
        final String[] zipFile= new String[splitSourceDirs.length +1];

        // Add the main APK source directory as the first element of the array.
        zipFile[0]=applicationInfo.sourceDir;

        // Copy all the split APK source directories into the array, starting from the second element.
        System.arraycopy(splitSourceDirs, 0, zipFile, 1, splitSourceDirs.length);

        // Return the array
        return zipFile;
    }

    @Override
    public void seekMap(@NonNull final SeekMap state) {
    }

    @NonNull
    @Override
    public Object create() {
        // Each call makes a new cached pool whose threads are named from the grpc-okhttp-%d
        // pattern, and close() shuts it down.
        return Executors.newCachedThreadPool(DaemonThreadFactories.daemonThreadFactory("grpc-okhttp-%d"));
    }

    @Override
    public void endTracks() {
    }

    /**
     * shutdown lets queued tasks finish and does not interrupt running ones.
     */
    @Override
    public void close(final Object executor) {
        ((ExecutorService) executor).shutdown();
    }

    @Override
    public Object handleCorruption(@NonNull final w0.CorruptionException playlistParserException) {
        // Rethrows without declaring the checked exception.
        throw ApkLibraryHelper.<RuntimeException>sneakyThrow(playlistParserException);
    }

    @Override
    public SubtitleParser createParser(@NonNull final l1.TrackFormat format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
    }

    @Override
    public int getCueReplacementBehavior(@NonNull final l1.TrackFormat format) {
        return 1;
    }

    @Override
    public boolean supportsFormat(@NonNull final l1.TrackFormat format) {
        return false;
    }

    @Override
    public TrackOutput track(final int minBufferedSourceMs, final int maxBufferedSourceMs) {
        // Both buffer limits are ignored.
        return new DiscardingTrackOutput();
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull final Class o) {
        return new FragmentManagerViewModel(true);
    }

    @Override
    public void onDecodeComplete(@NonNull final Bitmap bitmap, @NonNull final q4.BitmapPool glyphInfo) {
    }

    @Override
    public long elapsedRealtime() {
        // Counts from boot including deep sleep, so wall-clock changes do not affect it.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void onResultReceived(int appOp, Object result) {
        // Codes 0 and 9, and anything above 11, log an empty name.
        String name = "";
        switch (appOp) {
            case 1:
                name = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                name = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                name = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                name = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                name = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                name = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 log as errors. For them, result must be a Throwable or null, or
        // the cast throws.
        boolean isErrorStatus = (appOp == 6) || (appOp == 7) || (appOp == 8);

        if (isErrorStatus) {
            Log.e("ProfileInstaller", name, (Throwable) result);
        } else {
            Log.d("ProfileInstaller", name);
        }
    }

    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void t(final jb.b_2 holder, final i result) {
        // Completes result with null at once, and holder is not read.
        result.c(null);
    }

    @Override
    public void onObtainBounds() {
    }

    @NonNull
    public ModuleVersionSelection computeInstallResult(@NonNull final Context context, @NonNull final o6.ModuleVersions profileSourceLocation) {
        final ModuleVersionSelection diagnostics = new ModuleVersionSelection();
        diagnostics.localVersion = 0;
        diagnostics.remoteVersion = 0;
        diagnostics.selection = 0;

        diagnostics.localVersion = profileSourceLocation.getLocalVersion(context);
        // getRemoteVersion gets true only when getLocalVersion returned 0.
        if (diagnostics.localVersion != 0) {
            diagnostics.remoteVersion = profileSourceLocation.getRemoteVersion(context, false);
        } else {
            diagnostics.remoteVersion = profileSourceLocation.getRemoteVersion(context, true);
        }
        if (diagnostics.localVersion == 0 && diagnostics.remoteVersion == 0) {
            diagnostics.selection = 0;
        } else if (diagnostics.localVersion >= diagnostics.remoteVersion) {
            diagnostics.selection = -1;
        } else {
            diagnostics.selection = 1;
        }
        return diagnostics;
    }

    public void applyCardPadding(@NonNull final r4.CardViewDelegate cardHolder, final float cornerRadius) {
        final s.CardBackgroundDrawable shadow = (s.CardBackgroundDrawable) cardHolder.cardBackground;
        @NonNull final s.CardView cardView = (s.CardView) cardHolder.cardView;
        final boolean useCompatPadding = cardView.getUseCompatPadding();
        final boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The shadow is rebuilt and redrawn only when the radius or a flag changed, so repeat
        // calls with the same values skip the redraw.
        if (cornerRadius != shadow.shadowSize || shadow.insetForPadding != useCompatPadding || shadow.insetForRadius != preventCornerOverlap) {
            shadow.shadowSize = cornerRadius;
            shadow.insetForPadding = useCompatPadding;
            shadow.insetForRadius = preventCornerOverlap;
            shadow.updateBounds(null);
            shadow.invalidateSelf();
        }
        if (!cardView.getUseCompatPadding()) {
            cardHolder.setShadowPadding(0, 0, 0, 0);
        } else {
            // Insets round up, so 2.1 becomes 3. inset fills the first and third arguments, and
            // inset2 fills the second and fourth.
            final int inset = (int) Math.ceil(s.CardShadowPadding.calculateHorizontalPadding(((s.CardBackgroundDrawable) cardHolder.cardBackground).shadowSize, ((s.CardBackgroundDrawable) cardHolder.cardBackground).radius, cardView.getPreventCornerOverlap()));
            final int inset2 = (int) Math.ceil(s.CardShadowPadding.calculateVerticalPadding(((s.CardBackgroundDrawable) cardHolder.cardBackground).shadowSize, ((s.CardBackgroundDrawable) cardHolder.cardBackground).radius, cardView.getPreventCornerOverlap()));
            cardHolder.setShadowPadding(inset, inset2, inset, inset2);
        }
    }

    @Nullable
    @Override
    public CharSequence provideSummary(@NonNull final Preference preference) {
        // Throws ClassCastException if preference is not an EditTextPreference.
        final EditTextPreference editTextPreference = (EditTextPreference) preference;
        // The placeholder is shown while no text is stored, else the text itself.
        if (TextUtils.isEmpty(editTextPreference.text)) {
            return editTextPreference.context.getString(R.string.not_set);
        }
        return editTextPreference.text;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
