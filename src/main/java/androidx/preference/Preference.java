/*
 * Base preference that keeps the Context passed at construction in a final field.
 */
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context context;

    public Preference(Context context) {
        this.context = context;
    }
}
