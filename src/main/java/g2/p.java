package g2;

/** Receives an extractor's tracks and seek map. */
public interface p {
    f0_2 track(int id, int type);

    /** All tracks have been declared. */
    void endTracks();

    void seekMap(z_2 seekMap);
}
