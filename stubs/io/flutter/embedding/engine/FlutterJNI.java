// Stand-in for the Flutter engine's native bridge (FlutterJNI); records the calls made to it.
package io.flutter.embedding.engine;

public class FlutterJNI {
    /** Times the default font manager was prefetched. */
    public int fontManagerPrefetches;

    /**
     * Only counts the call, where Flutter's FlutterJNI passes it on to native engine code.
     */
    public void prefetchDefaultFontManager() {
        fontManagerPrefetches++;
    }
}
