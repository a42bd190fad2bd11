// Stand-in for the Flutter loader's init step; holds the loader it initialises.
package flutterhost;

public class EngineHolder {
    public EngineLoader engine;
}
