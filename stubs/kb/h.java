// Stand-in for the Flutter embedding's event-channel stream handler API.
package kb;

public interface h {
    /** The engine calls this when Dart listens; events go to the sink. */
    void a(g_2 sink);

    /** The engine calls this when Dart cancels the stream. */
    void onCancel();
}
