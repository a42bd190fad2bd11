package l1;

/** A media format description. */
public class TrackFormat {
}
