/*
 * Task completion source that exposes its inherited task field as field a.
 */
package y6;

public final class i extends tasks.TaskCompletionSource {
    public final p a = task;
}
