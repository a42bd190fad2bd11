/*
 * An immutable holder of a user's uid string, fixed at construction.
 */
package auth;

/** Identifies a user by uid. */
public final class UserKey {
    public final String uid;

    public UserKey(String uid) {
        this.uid = uid;
    }
}
