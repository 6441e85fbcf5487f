/*
 * Single-method callback that writes event parameters into a Bundle; Analytics.logEventWithFiller
 * hands it a fresh, empty Bundle, and it can be given as a lambda or method reference.
 */
package app.support;

import android.os.Bundle;

public interface BundleFiller {
    void fill(Bundle bundle);
}
