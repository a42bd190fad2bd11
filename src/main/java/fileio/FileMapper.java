/*
 * Maps the whole file behind a content URI read-only into memory through the content resolver. The
 * descriptor and stream close on return, which a mapping survives; a null descriptor or any
 * IOException yields null.
 */
package fileio;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Maps a file behind a URI into memory. */
public final class FileMapper {
    private FileMapper() {
    }

    /** The file read-only in memory, or null if it cannot be opened. */
    public static MappedByteBuffer mmap(Context context, Uri uri) {
        // A missing file raises FileNotFoundException, an IOException, so it also gives null.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = in.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }
}
