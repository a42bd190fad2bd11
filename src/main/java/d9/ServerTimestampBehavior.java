package d9;

/** How a snapshot shows server timestamps that are not yet known. */
public enum ServerTimestampBehavior { NONE, ESTIMATE, PREVIOUS }
