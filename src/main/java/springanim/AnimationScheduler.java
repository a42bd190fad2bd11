/*
 * Holds one thread's spring animation loop state: the animators, delayed start times, the frame
 * runnable and the current duration scale.
 */
package springanim;

import java.util.ArrayList;

import androidx.activity.d_2;

/** Per-thread frame loop stepping all running spring animators (frameRunnable is the step). */
public final class AnimationScheduler {
    /**
     * Its scheduler field is pointed back here when SpringAnimator creates the scheduler.
     */
    public final FrameDispatcher provider = new FrameDispatcher();
    /** Active animators; finished slots are set to null until the frame ends. */
    public final ArrayList<SpringAnimator> callbacks = new ArrayList<>();
    /** Animator -> start time (uptime ms) of a delayed start. */
    public final arraymap.CompactMap delays = new arraymap.CompactMap();
    public boolean listDirty;
    /** Holds the registered DurationScaleListener, or null. */
    public final valueholder.ValueHolder scaleListenerHolder = new valueholder.ValueHolder();
    /** Holds the thread's Choreographer. */
    public final valueholder.ValueHolder choreographerHolder = new valueholder.ValueHolder();
    public final d_2 frameRunnable = new d_2(4, this);
    /**
     * Stays 1 until a DurationScaleListener reports the system scale.
     */
    public float durationScale = 1f;
}
