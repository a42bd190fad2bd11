/*
 * Reads the log file that LogStore points at and returns only the lines of one package.
 */
package logs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Reads the VPN plugin's log. */
public final class LogReader {
    private static final LogReader INSTANCE = new LogReader();

    private LogReader() {
    }

    public static LogReader getInstance() {
        return INSTANCE;
    }

    /** The log lines written under packageName, each ending in a newline. */
    public String read(String packageName) throws IOException {
        StringBuilder text = new StringBuilder();
        File file = LogStore.getInstance().file;
        if (!file.exists()) {
            // A file that does not exist yet gives an empty result, not an error.
            return "";
        }
        String prefix = packageName + ": ";
        // The whole file is read into memory; for packageName "app", only lines starting with
        // "app: " are kept.
        for (String line : Files.readAllLines(file.toPath())) {
            if (line.startsWith(prefix)) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }
}
