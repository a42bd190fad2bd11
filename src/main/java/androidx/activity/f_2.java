/*
 * Produces a saved-state Bundle on demand: kind 0 saves the r0_2 owner's activity state, and any
 * other kind saves a SavedStateHandle's contents.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.r0_2;
import androidx.lifecycle.SavedStateHandle;

import stateprovider.BundleProvider;

public final class f_2 implements BundleProvider {
    /**
     * Any value other than 0 selects the SavedStateHandle path, so the owner's type must match the
     * kind.
     */
    public final int kind;
    public final Object owner;

    public f_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle provide() {
        // Kind 0 expects an r0_2 owner; any other kind expects a SavedStateHandle.
        switch (this.kind) {
            case 0:
                return BaseActivity.saveActivityState((r0_2) this.owner);
            default:
                return SavedStateHandle.saveState((SavedStateHandle) this.owner);
        }
    }
}
