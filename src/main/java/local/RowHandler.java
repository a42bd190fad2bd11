/*
 * Consumer for SqlQuery.forEachRow that records whether any row's first column equals
 * "BUILD_OVERLAYS".
 */
package local;

import android.database.Cursor;

import java.util.function.Consumer;

/** Row callback; kind 1 (the only one) flags target[0] when a row names the BUILD_OVERLAYS migration. */
public final class RowHandler implements Consumer<Cursor> {
    private final int kind;
    private final Object target;

    public RowHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Cursor row) {
        // target must be a Boolean array with at least one slot; it is only ever set true and
        // never cleared, so one matching row is enough.
        if (kind == 1 && "BUILD_OVERLAYS".equals(row.getString(0))) {
            ((Boolean[]) target)[0] = Boolean.TRUE;
        }
    }
}
