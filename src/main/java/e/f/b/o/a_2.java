package e.f.b.o;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import e.f.b.j.c_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public final Context a;
    public final SharedPreferences b_4;
    public final AtomicBoolean c;

    public a_2(Context context, String prefsSuffix, c_2 events) {
        Context storageContext = context;
        // Device-protected storage exists only from API 24. Below that, or when h(context) holds,
        // the given context is kept as a.
        if (Build.VERSION.SDK_INT >= 24) {
            if (!androidx.core.content.ContextCompat.isDeviceProtectedStorage(context)) {
                storageContext = Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : null;
            }
        }
        this.a = storageContext;
        // Preferences are opened on the storage context, so they can be read in direct boot
        b_4 = a.getSharedPreferences("com.google.firebase.common.prefs:" + prefsSuffix, 0);
        boolean enabled;
        // A flag saved in these preferences wins over the manifest. The getBoolean default never
        // applies here because the key is known to be present.
        if (b_4.contains("firebase_data_collection_default_enabled")) {
            enabled = b_4.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Stays enabled unless the manifest metadata says otherwise. A missing package also
            // leaves it enabled.
            enabled = true;
            try {
                PackageManager packageManager = a.getPackageManager();
                if (packageManager != null) {
                    // 128 is GET_META_DATA; without it metaData is not filled in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(a.getPackageName(), 128);
                    if (applicationInfo != null && applicationInfo.metaData != null
                            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        c = new AtomicBoolean(enabled);
    }
}
