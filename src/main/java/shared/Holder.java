/*
 * Pairs a kind with one untyped value; readers must check kind before casting value.
 */
package shared;

/**
 * Holds one value whose role is chosen by kind: 21 the bundle cache (a HashMap), otherwise SqlitePersistence; the context holder.
 */
public final class Holder {
    public final int kind;
    public final Object value;

    public Holder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

}
