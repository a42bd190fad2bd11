/*
 * Singleton holding the log file: open sets its location, append adds "tag: message" lines, and
 * clear truncates it. append and clear lock the instance, so a clear never cuts into a line being
 * written.
 */
package logs;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;

/** The VPN plugin's log: one file that lines "tag: message" are appended to. */
public final class LogStore {
    private static final LogStore INSTANCE = new LogStore();
    /** The log file in the app's files dir; null until open is called. */
    public volatile File file;

    private LogStore() {
    }

    public static LogStore getInstance() {
        return INSTANCE;
    }

    /** Sets the file to the log in context's files dir. */
    public void open(Context context) {
        file = new File(context.getFilesDir(), "v2ray.log");
    }

    public synchronized void append(String tag, String message) {
        // Opening in append mode on every call keeps the earlier lines; an IOException is rethrown
        // unchecked.
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(tag + ": " + message + "\n");
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Empties the log. */
    public synchronized Object clear() throws IOException {
        // A FileOutputStream opened without append truncates the file to zero length.
        new FileOutputStream(file).close();
        return Boolean.TRUE;
    }
}
