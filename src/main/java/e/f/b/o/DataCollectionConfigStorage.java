/*
 * Works out the default data-collection flag for one preferences suffix. It opens the preferences
 * on device-protected storage where the platform supports it. The flag comes from the stored
 * preference if one exists, otherwise from the app manifest's meta-data, and otherwise it is true.
 */
package e.f.b.o;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.events.Publisher;

import java.util.concurrent.atomic.AtomicBoolean;

public class DataCollectionConfigStorage {
    public final Context deviceProtectedContext;
    public final SharedPreferences sharedPreferences;
    public final AtomicBoolean dataCollectionDefaultEnabled;

    public DataCollectionConfigStorage(Context context, String prefsSuffix, Publisher events) {
        Context storageContext = context;
        // Device-protected storage exists only from API 24. Below that, or when the context already is
        // device-protected, the given context is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!androidx.core.content.ContextCompat.isDeviceProtectedStorage(context)) {
                storageContext = context.createDeviceProtectedStorageContext();
            }
        }
        this.deviceProtectedContext = storageContext;
        // Preferences are opened on the storage context, so they can be read in direct boot
        sharedPreferences = deviceProtectedContext.getSharedPreferences("com.google.firebase.common.prefs:" + prefsSuffix, Context.MODE_PRIVATE);
        boolean enabled;
        // The stored preference wins over the manifest value, so the manifest is read only when
        // the preference has never been written.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            enabled = true;
            // If the package cannot be found, the exception is swallowed and the default of true
            // stands.
            try {
                PackageManager packageManager = deviceProtectedContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(deviceProtectedContext.getPackageName(), PackageManager.GET_META_DATA);
                    // The flag is read only when the meta-data bundle exists and explicitly
                    // contains the key. An app without the entry keeps true.
                    if (applicationInfo != null && applicationInfo.metaData != null
                            && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        // The result is held in an AtomicBoolean so that reads and any later updates of the flag
        // are atomic across threads.
        dataCollectionDefaultEnabled = new AtomicBoolean(enabled);
    }
}
