package d3;

/** Makes subtitle parsers for the formats it supports. */
public interface h {
    boolean supportsFormat(l1.n_2 format);

    /** How cues of this format replace earlier ones (1 = merge). */
    int getCueReplacementBehavior(l1.n_2 format);

    j_2 createParser(l1.n_2 format);
}
