/*
 * Keeps the handle's entries in insertion order and saves them as a Bundle of two parallel lists.
 */
package androidx.lifecycle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** A saved-state handle: key/value pairs kept across recreation. */
public final class SavedStateHandle {
    public final Map<String, Object> values = new LinkedHashMap<>();

    /** The Bundle to save for the handle: its keys and values as two parallel lists. */
    public static Bundle saveState(SavedStateHandle handle) {
        Bundle state = new Bundle();
        // Both lists come from the same LinkedHashMap, so the key at index i matches the value at
        // index i; for {a=1, b=2} the lists are [a, b] and [1, 2].
        state.putSerializable("keys", new ArrayList<>(handle.values.keySet()));
        state.putSerializable("values", new ArrayList<>(handle.values.values()));
        return state;
    }
}
