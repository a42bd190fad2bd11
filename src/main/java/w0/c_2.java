package w0;

/** Gives replacement data for a corrupt stored file, or throws. */
public interface c_2 {
    Object handleCorruption(b_2 error);
}
