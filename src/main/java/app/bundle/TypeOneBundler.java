/*
 * Singleton BundleFiller that writes the string "1" under the key "type"; callers use INSTANCE, as
 * the constructor is private.
 */
package app.bundle;

import android.os.Bundle;

import app.support.BundleFiller;

public final class TypeOneBundler implements BundleFiller {

    public static final TypeOneBundler INSTANCE = new TypeOneBundler();


    @Override
    public final void fill(Bundle bundle) {
        bundle.putString("type", "1");
    }

    private TypeOneBundler() {
    }


}
