package d3;

/** Makes subtitle parsers for the formats it supports. */
public interface h {
    boolean r(l1.n_2 format);

    /** How cues of this format replace earlier ones (1 = merge). */
    int g(l1.n_2 format);

    j_2 k(l1.n_2 format);
}
