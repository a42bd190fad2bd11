package g2;

/** Receives an extractor's tracks and seek map. */
public interface p {
    f0_2 l(int id, int type);

    /** All tracks have been declared. */
    void e();

    void a(z_2 seekMap);
}
