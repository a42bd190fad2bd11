/*
 * A callback told which BaseActivity's context has become available.
 */
package availability;

/** Told when an activity's context becomes available. */
public interface AvailabilityListener {
    void onAvailable(androidx.activity.BaseActivity owner);
}
