/*
 * A preference that adds a text value to the base preference's context; the text stays null until
 * some is stored.
 */
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
    /** The stored text, or null while none is stored. */
    public String text;

    public EditTextPreference(Context context) {
        super(context);
    }
}
