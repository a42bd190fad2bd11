/*
 * Pairs a font file URI with the provider's result code; TypefaceFactory uses only code 0.
 */
package fontprovider;

import android.net.Uri;

/** One font a provider returned: its file and the provider's result code (0 OK, 2 unavailable). */
public final class FontMatch {
    public final Uri uri;
    public final int statusCode;

    public FontMatch(Uri uri, int statusCode) {
        this.uri = uri;
        this.statusCode = statusCode;
    }
}
