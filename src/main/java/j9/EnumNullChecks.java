/*
 * Throws NullPointerException with the given message when an enum code is 0.
 */
package j9;

public final class EnumNullChecks {
    /** Null check of an unboxed enum, where 0 stands for null. */
    public static void checkEnumNotNull(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(message);
        }
    }
}
