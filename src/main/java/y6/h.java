/*
 * Abstract task whose two accessors p implements by delegating to getException and getResult.
 */
package y6;

/** Task as the cloud database client reads it: g() the failure, h() the result. */
public abstract class h extends tasks.Task {
    public abstract Exception g();

    public abstract Object h();
}
