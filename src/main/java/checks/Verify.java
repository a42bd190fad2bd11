/*
 * Throws IllegalStateException with the message when the condition is false, and does nothing
 * otherwise.
 */
package checks;

public final class Verify {
    private Verify() {
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
