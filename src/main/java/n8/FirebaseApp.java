/*
 * Tracks an app's name and a deleted flag; checkNotDeleted throws once the flag is set.
 */
package n8;

/** A cloud app: its name, and whether it was deleted. */
public final class FirebaseApp {
    public final String name;
    /**
     * volatile, so a deletion set on one thread is seen by checks on other threads.
     */
    public volatile boolean deleted;

    public FirebaseApp(String name) {
        this.name = name;
    }

    /** Throws once the app was deleted. */
    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
