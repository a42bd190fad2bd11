// Stand-in for the Flutter embedding's method-call reply back to Dart.
package jb;

public interface i {
    /** The call succeeded with value. */
    void c(Object value);
}
