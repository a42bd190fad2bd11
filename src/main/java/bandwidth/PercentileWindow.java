/*
 * The state of a weighted sliding window: the samples, the next index to hand out, the summed
 * weight and a sort-order marker.
 */
package bandwidth;

import java.util.ArrayList;

/** A sliding window of weighted bitrate samples. */
public final class PercentileWindow {
    /** Each sample as {index, weight, value}. */
    public final ArrayList<long[]> samples = new ArrayList<>();
    /** -1 while the samples are in no known order. */
    public int sortOrder = -1;
    public int nextIndex;
    public int totalWeight;
}
