package w0;

import java.io.IOException;

/** A stored file could not be read because it is corrupt. */
public class b_2 extends IOException {
    public b_2(String message) {
        super(message);
    }
}
