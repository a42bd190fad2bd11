package d3;

/** A subtitle parser. */
public interface j_2 {
}
