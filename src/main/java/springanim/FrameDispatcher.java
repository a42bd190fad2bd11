/*
 * Holds a reference back to its scheduler, set when the scheduler is created.
 */
package springanim;

/** Points back to the scheduler whose frame is stepped. */
public final class FrameDispatcher {
    public AnimationScheduler scheduler;
}
