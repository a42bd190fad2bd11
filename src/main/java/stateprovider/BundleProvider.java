/*
 * Single-method interface that returns the Bundle to save.
 */
package stateprovider;

import android.os.Bundle;

/** Supplies the Bundle to save for one owner of saved state. */
public interface BundleProvider {
    Bundle provide();
}
