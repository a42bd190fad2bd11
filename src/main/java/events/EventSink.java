/*
 * Receives snapshot events one at a time through send.
 */
package events;

public interface EventSink {
    void send(datastore.SnapshotEvent event);
}
