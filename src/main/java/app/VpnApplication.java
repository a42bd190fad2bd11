/*
 * Opens the shared log store in onCreate, after the platform's own setup, with the application as
 * its context.
 */
package app;

import android.app.Application;

/** The app's process: it locates the V2Ray log at start, so every log call finds it whatever runs first. */
public class VpnApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        logs.LogStore.getInstance().open(this);
    }
}
