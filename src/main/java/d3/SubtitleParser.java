package d3;

/** A subtitle parser. */
public interface SubtitleParser {
}
