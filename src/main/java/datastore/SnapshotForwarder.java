/*
 * Links a forwarder to an Owner holding the sink. The Owner constructor accepts only an
 * events.EventSink, so its Object-typed sink holds one or null.
 */
package datastore;

/** Forwards snapshot events to its owner's sink. */
public final class SnapshotForwarder {
    public final Owner owner;

    public SnapshotForwarder(Owner owner) {
        this.owner = owner;
    }

    public static final class Owner {
        public final Object sink;

        public Owner(events.EventSink sink) {
            this.sink = sink;
        }
    }
}
