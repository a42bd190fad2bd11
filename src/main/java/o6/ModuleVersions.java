/*
 * Reports a module's local and remote version numbers for a given context.
 */
package o6;

import android.content.Context;

/** Gives a module's local and remote versions (0 when there is none). */
public interface ModuleVersions {
    int getLocalVersion(Context context);

    /** force is true only when there is no local copy. */
    int getRemoteVersion(Context context, boolean force);
}
