package g2;

/** A track output that keeps nothing. */
public class DiscardingTrackOutput implements TrackOutput {
}
