/*
 * Holds one public value that callers read and overwrite directly.
 */
package valueholder;

/** A mutable slot for one value. */
public final class ValueHolder {
    public Object value;
}
