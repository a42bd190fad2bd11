/*
 * Holds the one shared executor used for user callbacks.
 */
package n9;

public final class CallbackExecutors {
    /** Where user callbacks run by default: the main thread. */
    public static final q5.o_2 defaultCallbackExecutor = new q5.o_2();
}
