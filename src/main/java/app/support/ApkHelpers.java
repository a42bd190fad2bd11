/*
 * Holds one shared ApkLibraryHelper and one d_2, each created when the class is initialized.
 */
package app.support;

import o9.d_2;

public final class ApkHelpers {
    public static final ApkLibraryHelper helper = new ApkLibraryHelper();
    public static final d_2 diagnostics = new d_2();
}
