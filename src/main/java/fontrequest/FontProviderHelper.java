/*
 * Queries the provider at the authority's root, with the query string as the selection argument,
 * and turns each row into a FontMatch. Columns are read by position in projection order: file_id
 * first, result_code second.
 */
package fontrequest;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Queries a font provider (a ContentProvider) for the fonts matching a query. */
public final class FontProviderHelper {
    /** Each row gives a font's result code and its file id; the file is content://authority/file/id. */
    public fontprovider.FontMatch[] query(Context context, String authority, String query) {
        // Each file_id is appended to files as its last segment, so id 7 ends the URI with file/7.
        Uri base = new Uri.Builder().scheme("content").authority(authority).build();
        Uri files = base.buildUpon().appendPath("file").build();
        List<fontprovider.FontMatch> fonts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(base,
                new String[]{"file_id", "result_code"}, "query = ?", new String[]{query}, null)) {
            // A null cursor from the resolver yields an empty array, which FontMetadataLoader
            // treats as failure.
            while (cursor != null && cursor.moveToNext()) {
                fonts.add(new fontprovider.FontMatch(ContentUris.withAppendedId(files, cursor.getLong(0)), cursor.getInt(1)));
            }
        }
        return fonts.toArray(new fontprovider.FontMatch[0]);
    }
}
