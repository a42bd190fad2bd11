package arraymap;

import java.util.HashMap;

/** A small key/value map (get, put, remove). */
public final class CompactMap extends HashMap<Object, Object> {
}
