/*
 * Describes one spring-driven animation: the target and property it writes, the spring model and
 * the value range. It also keeps per-run state such as the value, velocity and end listeners. A
 * static accessor hands out a scheduler per thread, created on first use.
 */
package springanim;

import android.util.Property;
import android.view.Choreographer;

import java.util.ArrayList;

/** One spring animation of a float property of a target. */
public final class SpringAnimator {
    /**
     * Runs once per thread on the first get. Choreographer.getInstance throws on a thread without
     * a Looper, so that first call must come from a Looper thread.
     */
    private static final ThreadLocal<AnimationScheduler> SCHEDULERS = ThreadLocal.withInitial(() -> {
        AnimationScheduler s = new AnimationScheduler();
        s.choreographerHolder.value = Choreographer.getInstance();
        // Sets the provider's back-reference so that it reaches this scheduler.
        s.provider.scheduler = s;
        return s;
    });

    public final Object target;
    public final Property<Object, Float> property;
    public final SpringModel spring;
    public final float minValue;
    public final float maxValue;
    /** Elements are androidx.transition.SpringEndListener or null. */
    public final ArrayList<Object> endListeners = new ArrayList<>();
    /** 0 until the first frame was seen. */
    public long lastFrameTime;
    public float value;
    public float velocity;
    public boolean endRequested;
    /** A target to switch to mid-step, or Float.MAX_VALUE. */
    public float pendingPosition = Float.MAX_VALUE;
    public boolean running;
    public boolean startValueSet;

    @SuppressWarnings("unchecked")
    public SpringAnimator(Object target, Property<?, Float> property, SpringModel spring, float minValue, float maxValue) {
        this.target = target;
        // This cast is unchecked, so a property whose owner type does not match target fails only
        // when set is called.
        this.property = (Property<Object, Float>) property;
        this.spring = spring;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** The current thread's scheduler, made on first use. */
    public static AnimationScheduler scheduler() {
        return SCHEDULERS.get();
    }

    /** Writes the value into the animated property. */
    public void setAnimatedValue(float v) {
        // Writes straight through Property.set; no clamping to minValue and maxValue happens here.
        property.set(target, v);
    }
}
