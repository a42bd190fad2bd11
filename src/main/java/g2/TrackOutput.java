package g2;

/** Receives one track's data. */
public interface TrackOutput {
}
