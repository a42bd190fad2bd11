package datastore;

/** A listener the client keeps in its listener sets. */
public interface SnapshotListener {
}
