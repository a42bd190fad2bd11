package d9;

/** A listener registration. */
public interface n0_2 {
    void remove();
}
