/*
 * Wraps the unique id of one media period.
 */
package source;

/** Identifies one media period. */
public final class MediaPeriodId {
    public final Object periodUid;

    public MediaPeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }
}
