/*
 * Receives the Typeface once a font has been retrieved.
 */
package text;

import android.graphics.Typeface;

/** Told the font that was retrieved. */
public abstract class FontCallback {
    public abstract void onFontRetrieved(Typeface typeface);
}
