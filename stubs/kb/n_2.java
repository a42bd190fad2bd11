// Stand-in for the Flutter embedding's method-call handler API, called by the engine.
package kb;

public interface n_2 {
    void t(jb.b_2 call, jb.i result);
}
