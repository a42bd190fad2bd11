/*
 * Turns a finished transaction task into a result map and posts it to the owner's main-thread
 * handler. A failure yields the app name and the error details. A non-null result with no error
 * yields complete=true, and any other case leaves the map empty. Mode 0 dispatch then calls the
 * sink's c() and a().
 */
package app.firestore;

import androidx.annotation.NonNull;

import java.util.HashMap;

import kb.g_2;

import y6.h;

public final class TaskResultCallback implements y6.OnCompleteListener {
    public final RetryingFetchListener owner;
    public final g_2 callback;

    public TaskResultCallback(final RetryingFetchListener owner, final g_2 callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    @Override
    public void onComplete(@NonNull final h task) {
            final HashMap<String, Object> result = new HashMap<>();
            // An error wins over completion. task.g() is preferred over the error field of the task's
            // result.
            if (task.g() != null || ((qb.TransactionOutcome) task.h()).error != null) {
                final Exception error = task.g() != null ? task.g() : ((qb.TransactionOutcome) task.h()).error;
                // Add error details
                final n8.FirebaseApp app = owner.firestore.app;
                // Runs before the app name is read, so a deleted app stops here and nothing is
                // posted.
                app.checkNotDeleted();
                result.put("appName", app.name);
                result.put("error", com.bumptech.glide.d_2.failureDetails(error));
            } else if (task.h() != null) {
                // Reached only when both error sources are null and the result itself is non-null.
                result.put("complete", true);
            }

            // Send result to the callback
            owner.mainHandler.post(new ResultDispatcher(callback, result, 0));
        }
}
