/*
 * A checked IOException with a message, for stored data that can't be read.
 */
package w0;

import java.io.IOException;

/** A stored file could not be read because it is corrupt. */
public class CorruptionException extends IOException {
    public CorruptionException(String message) {
        super(message);
    }
}
