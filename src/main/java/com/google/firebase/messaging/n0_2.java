/*
 * Holds an intent together with its own task completion source, created fresh for every instance.
 */
package com.google.firebase.messaging;

import android.content.Intent;

public final class n0_2 {
    public final tasks.TaskCompletionSource completionSource = new tasks.TaskCompletionSource();
    public final Intent intent;

    public n0_2(Intent intent) {
        this.intent = intent;
    }
}
