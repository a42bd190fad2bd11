/*
 * Answers whether a track format is supported and how its cues replace earlier ones, and makes its
 * parser.
 */
package d3;

/** Makes subtitle parsers for the formats it supports. */
public interface SubtitleParserFactory {
    boolean supportsFormat(l1.TrackFormat format);

    /** How cues of this format replace earlier ones (1 = merge). */
    int getCueReplacementBehavior(l1.TrackFormat format);

    SubtitleParser createParser(l1.TrackFormat format);
}
