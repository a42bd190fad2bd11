/*
 * Owns the write and watch streams and the online-state monitor, and starts or stops the two
 * streams as a pair.
 */
package remote;

/** Holds the write and watch streams and the online state; l_2 case 21 restarts the streams. */
public final class RemoteStore {
    public final OnlineStateMonitor onlineStateTracker;
    public final WriteStream writeStream;
    public final WatchStream watchStream;
    public boolean networkEnabled;

    public RemoteStore(OnlineStateMonitor onlineStateTracker, WriteStream writeStream, WatchStream watchStream) {
        this.onlineStateTracker = onlineStateTracker;
        this.writeStream = writeStream;
        this.watchStream = watchStream;
    }

    public void stopStreams() {
        // networkEnabled is left unchanged here; only startStreams sets it.
        watchStream.stop();
        writeStream.stop();
    }

    /** Enables the network and starts both streams. */
    public void startStreams() {
        networkEnabled = true;
        writeStream.start();
        watchStream.start();
        // Runs after the watch stream has started and uses that stream's queue; the offline
        // timeout is armed only while the state is still unknown.
        onlineStateTracker.watchStreamStarted(watchStream.queue);
    }
}
