package n8;

/** A cloud app: its name, and whether it was deleted. */
public final class h {
    public final String b;
    public volatile boolean deleted;

    public h(String name) {
        this.b = name;
    }

    /** Throws once the app was deleted. */
    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
