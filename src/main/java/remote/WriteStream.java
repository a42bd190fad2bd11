/*
 * Write stream, adding nothing to AbstractStream.
 */
package remote;

/** The stream that sends the client's writes. */
public final class WriteStream extends AbstractStream {
    public WriteStream(asyncqueue.WorkQueue queue, Channel channel) {
        super(queue, channel);
    }
}
