package d9;

/** The registration of a snapshots-in-sync listener. */
public final class e0_2 {
    private final g9.b_2 listener;
    private final g9.r_2 client;

    public e0_2(g9.b_2 listener, g9.r_2 client) {
        this.listener = listener;
        this.client = client;
    }

    /** Stops the events at once, and takes the listener off the client's in-sync set. */
    public void remove() {
        listener.mute();
        if (!client.terminated) {
            ((n9.f_2) client.asyncQueue).enqueueAndForget(new com.google.firebase.messaging.l_2(client, 9, listener));
        }
    }
}
