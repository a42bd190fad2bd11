package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

public final class j_2 implements tasks.Continuation {
    public final Context a;
    public final Intent b;
    public final boolean c;

    public j_2(Context context, Intent intent, boolean highPriority) {
        this.a = context;
        this.b = intent;
        this.c = highPriority;
    }

    @Override
    public final Object then(tasks.Task task) {
        // Only a 402 result on a supported platform leads to a second k_2.a call with the same
        // arguments; any other result returns the original task unchanged.
        if (platform.Platform.isSupported() && ((Integer) task.getResult()).intValue() == 402) {
            return k_2.a(this.a, this.b, this.c).continueWith(new media.InlineExecutor(1), new common.ResultContinuation(15));
        }
        return task;
    }
}
