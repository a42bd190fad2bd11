package asyncqueue;

public enum TimerKind {
    INDEX_BACKFILL,
    GARBAGE_COLLECTION,
    HEALTH_CHECK_TIMEOUT,
    CONNECTION_BACKOFF
}
