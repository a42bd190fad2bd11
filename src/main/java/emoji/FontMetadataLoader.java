/*
 * Holds what an emoji font metadata load needs: the context, provider helper, provider authority,
 * query and callback. fetchFonts asks the helper and keeps only the first match, failing with a
 * RuntimeException when the provider returns none. cleanUp clears the callback under lock, so a
 * reader holding the same lock sees either the callback or null.
 */
package emoji;

import android.content.Context;

/** Loads an emoji font's metadata from a font provider (the load itself is androidx.activity.d_2 kind 6). */
public final class FontMetadataLoader {
    public final Object lock = new Object();
    public emojicallback.MetadataLoadCallback callback;
    public final fontrequest.FontProviderHelper fontProviderHelper;
    public final Context context;
    /** The font provider's authority and the font query sent to it. */
    public final String authority;
    public final String query;

    public FontMetadataLoader(Context context, fontrequest.FontProviderHelper helper, String authority, String query,
            emojicallback.MetadataLoadCallback callback) {
        this.context = context;
        this.fontProviderHelper = helper;
        this.authority = authority;
        this.query = query;
        this.callback = callback;
    }

    /** Asks the provider for the font and returns the first match. */
    public fontprovider.FontMatch fetchFonts() {
        // fonts[0] is returned whatever its status code, in the provider's row order.
        fontprovider.FontMatch[] fonts = fontProviderHelper.query(context, authority, query);
        if (fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Drops the callback; the loader holds no thread of its own. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
