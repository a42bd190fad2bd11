package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.r0_2;
import androidx.lifecycle.i0_2;

import stateprovider.BundleProvider;

/**
 * Supplies a saved-state Bundle from the owner, choosing the source by kind.
 */
public final class f_2 implements BundleProvider {
    public final int a;
    public final Object b;

    public f_2(int kind, Object owner) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public final Bundle provide() {
        // Kind 0 expects an r0_2 owner; any other kind expects an i0_2.
        switch (this.a) {
            case 0:
                return p.b((r0_2) this.b);
            default:
                return i0_2.a((i0_2) this.b);
        }
    }
}
