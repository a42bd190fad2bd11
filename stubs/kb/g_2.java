// Stand-in for the Flutter engine's event sink towards Dart.
package kb;

public interface g_2 {
    /** One success event. */
    void c(Object event);

    /** One error event. */
    void b(String code, String message, Object details);

    /** End of the stream. */
    void a();
}
