/*
 * Adapts a value-returning call on its target to Supplier.
 */
package supplier;

import java.util.function.Supplier;

/** Value-returning task; kind 16 (the only one) runs one index-backfill pass and gives its count. */
public final class SupplierTask implements Supplier {
    private final Object target;

    /**
     * kind is accepted but not stored.
     */
    public SupplierTask(int kind, Object target) {
        this.target = target;
    }

    @Override
    public Object get() {
        // The target must be a local.BackfillScheduler, otherwise the cast throws
        // ClassCastException.
        return ((local.BackfillScheduler) target).backfill();
    }
}
