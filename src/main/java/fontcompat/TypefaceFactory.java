/*
 * Turns provider font matches into a Typeface. The first match with status 0 is copied to a
 * uniquely named cache file, loaded from there and given the style. The copy is deleted whether
 * loading succeeds or fails.
 */
package fontcompat;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Builds a Typeface from a provider's font file. */
public final class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    /** Copies the first OK font's file to the cache and loads it in the given style; null on failure. */
    public Typeface createFromFontInfo(Context context, fontprovider.FontMatch[] fonts, int style) {
        for (fontprovider.FontMatch font : fonts) {
            if (font.statusCode != 0) {
                continue;
            }
            File copy = new File(context.getCacheDir(), "font-" + System.nanoTime());
            try (InputStream in = context.getContentResolver().openInputStream(font.uri);
                    OutputStream out = new FileOutputStream(copy)) {
                in.transferTo(out);
                // Closed before loading so the file is complete; the second close by the try is
                // harmless for FileOutputStream.
                out.close();
                return Typeface.create(Typeface.createFromFile(copy), style);
            } catch (IOException | RuntimeException e) {
                // A failure on the first OK font returns null at once; later OK fonts are not
                // tried.
                return null;
            } finally {
                copy.delete();
            }
        }
        return null;
    }
}
