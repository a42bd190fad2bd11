/*
 * Small shared helpers: clipping a trace label, and a pass-through to Logger.
 */
package common;

public final class Helpers {
    private Helpers() {
    }

    /** Trace section names are limited to 127 characters. */
    public static String traceLabel(String label) {
        // Example: a 200-character label keeps its first 127 characters.
        return label.length() <= 127 ? label : label.substring(0, 127);
    }

    public static void log(int level, String tag, String format, Object... args) {
        logging.Logger.log(level, tag, format, args);
    }
}
