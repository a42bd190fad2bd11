/*
 * Connects a Choreographer frame callback to a plain Runnable.
 */
package springanim;

import android.view.Choreographer;

/** Runs the target on a Choreographer frame (kind 0, the only kind). */
public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    private final Runnable target;

    /**
     * kind is accepted but not stored.
     */
    public FrameCallbackAdapter(Runnable target, int kind) {
        this.target = target;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The frame time is not passed on to the target.
        target.run();
    }
}
