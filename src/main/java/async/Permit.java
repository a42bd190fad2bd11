package async;

/** A permit a throttled task holds while it runs. */
public interface Permit {
}
