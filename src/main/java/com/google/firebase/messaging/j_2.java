package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

public final class j_2 implements tasks.Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean highPriority;

    public j_2(Context context, Intent intent, boolean highPriority) {
        this.context = context;
        this.intent = intent;
        this.highPriority = highPriority;
    }

    @Override
    public final Object then(tasks.Task task) {
        // Only a 402 result on a supported platform leads to a second bindAndDeliver call with the same
        // arguments; any other result returns the original task unchanged.
        if (platform.Platform.isSupported() && ((Integer) task.getResult()).intValue() == 402) {
            return ServiceIntentDeliverer.bindAndDeliver(this.context, this.intent, this.highPriority).continueWith(new media.InlineExecutor(1), new common.ResultContinuation(15));
        }
        return task;
    }
}
