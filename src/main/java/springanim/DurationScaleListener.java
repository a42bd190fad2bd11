/*
 * Copies each system animator duration scale into the scheduler.
 */
package springanim;

import android.animation.ValueAnimator;

/** Keeps the scheduler's duration scale in step with the system animator scale. */
public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    private final AnimationScheduler scheduler;

    public DurationScaleListener(AnimationScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onChanged(float scale) {
        // The new scale replaces the old one directly; nothing else in the scheduler is touched.
        scheduler.durationScale = scale;
    }
}
