// Stand-in for the Flutter engine's method-channel reply, carried back to Dart.
package channel;

public interface Result {
    void success(Object result);

    void error(String code, String message, Object details);
}
