/*
 * Turns a corruption exception into replacement data, or throws.
 */
package w0;

/** Gives replacement data for a corrupt stored file, or throws. */
public interface CorruptionHandler {
    Object handleCorruption(CorruptionException error);
}
