// Stand-in for the Flutter loader; holds the engine's native bridge.
package flutterhost;

public class EngineLoader {
    /** An io.flutter.embedding.engine.FlutterJNI. */
    public Object jni;
}
