package datastore;

/** One snapshot event, handed to a sink as is. */
public final class SnapshotEvent {
}
