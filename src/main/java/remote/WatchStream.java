/*
 * Watch stream; all start, close and backoff behaviour comes from AbstractStream.
 */
package remote;

/** The stream that listens to the backend's changes. */
public final class WatchStream extends AbstractStream {
    public WatchStream(asyncqueue.WorkQueue queue, Channel channel) {
        super(queue, channel);
    }
}
