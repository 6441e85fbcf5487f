/*
 * Singleton BundleFiller that writes the string "2" under the key "type"; callers use INSTANCE, as
 * the constructor is private.
 */
package app.bundle;

import android.os.Bundle;

import app.support.BundleFiller;

public final class TypeTwoBundler implements BundleFiller {

    public static final TypeTwoBundler INSTANCE = new TypeTwoBundler();


    @Override
    public final void fill(Bundle bundle) {
        bundle.putString("type", "2");
    }

    private TypeTwoBundler() {
    }


}
