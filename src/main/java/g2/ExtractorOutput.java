/*
 * Collects an extractor's tracks, the end of their declaration and its seek map.
 */
package g2;

/** Receives an extractor's tracks and seek map. */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    /** All tracks have been declared. */
    void endTracks();

    void seekMap(SeekMap seekMap);
}
