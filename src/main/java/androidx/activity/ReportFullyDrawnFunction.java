/*
 * Wraps the activity as a NoArgFunction, so FullyDrawnReporter can call its reportFullyDrawn
 * through reportFn without knowing the activity type.
 */
package androidx.activity;

import androidx.fragment.app.r0_2;

import function.NoArgFunction;

/**
 * Adapts the activity to a no-arg function.
 */
public final class ReportFullyDrawnFunction implements NoArgFunction {
    public final r0_2 activity;

    public ReportFullyDrawnFunction(r0_2 activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Always returns null after reporting fully drawn.
        this.activity.reportFullyDrawn();
        return null;
    }
}
