package g2;

/** A media seek map. */
public interface SeekMap {
}
