// Stand-in for the network connection to the cloud database backend: it records what the client opens and sends.
package remote;

import java.util.ArrayList;
import java.util.List;

public class Channel {
    /** The callbacks of the streams open on the connection. */
    public final List<Object> openStreams = new ArrayList<>();
    /** Each request sent: {RequestContext, request, PendingTask of its answer}. */
    public final List<Object[]> sent = new ArrayList<>();

    public void openStream(Object callbacks) {
        openStreams.add(callbacks);
    }

    public void closeStream(Object callbacks) {
        openStreams.remove(callbacks);
    }

    public async.PendingTask send(core.RequestContext context, Object request) {
        async.PendingTask answer = new async.PendingTask();
        sent.add(new Object[]{context, request, answer});
        return answer;
    }
}
