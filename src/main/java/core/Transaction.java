/*
 * Buffers a transaction body's writes in call order; SyncEngine commits the list only after the
 * body's task succeeds.
 */
package core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The writes a transaction body buffers until the commit: each is {type (set, update or delete), path, data}. */
public final class Transaction {
    public final List<Object[]> writes = new ArrayList<>();

    public void write(String type, String path, Map<?, ?> data) {
        writes.add(new Object[]{type, path, data});
    }
}
