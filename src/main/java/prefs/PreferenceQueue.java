/*
 * Holds an in-memory queue together with the preferences, key and separator used to store it as
 * one string.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/** A queue of strings kept in SharedPreferences under key, each item followed by separator; the queue is also the lock. */
public final class PreferenceQueue {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final SharedPreferences sharedPreferences;
    public final String key;
    public final String separator;

    public PreferenceQueue(SharedPreferences sharedPreferences, String key, String separator) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
        this.separator = separator;
    }
}
