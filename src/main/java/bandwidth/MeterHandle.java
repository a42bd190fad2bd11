/*
 * Wraps one BandwidthEstimator in a final field, so an observer can reach it through this handle.
 */
package bandwidth;

/** The handle a NetworkTypeObserver holds weakly for one estimator. */
public final class MeterHandle {
    public final BandwidthEstimator estimator;

    public MeterHandle(BandwidthEstimator estimator) {
        this.estimator = estimator;
    }
}
