/*
 * Runs the given runnable on every event, after passing error == null to checks.Verify.check.
 */
package d9;

/** A snapshots-in-sync listener: runs its runnable on each event. */
public final class SnapshotsInSyncListener implements core.SnapshotObserver {
    private final Runnable runnable;

    public SnapshotsInSyncListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onEvent(Object value, Exception error) {
        checks.Verify.check("snapshots-in-sync listeners should never get errors.", error == null);
        runnable.run();
    }
}
