/*
 * Checked exception carrying a message and the underlying cause.
 */
package datastore;

/** A failure of the cloud database client. */
public class DatastoreException extends Exception {
    public DatastoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
