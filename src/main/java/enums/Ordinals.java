/*
 * Static-only helper comparing ordinal codes with plain int equality.
 */
package enums;

/** Enum constants kept as ordinal codes. */
public final class Ordinals {
    private Ordinals() {
    }

    public static boolean same(int a, int b) {
        return a == b;
    }
}
