package o9;

/** The shared diagnostics instance of app.support.ApkHelpers. */
public class d_2 {
}
