/*
 * Starts the application: keeps a static instance, prepares device and network settings, records
 * the start time used for session duration, and gives WebView separate data in secondary
 * processes. The image library is set up in every process. Analytics parameters, storage,
 * deep-linking, foreground tracking, theme and ads are set up only in the main process or when the
 * process name is unknown. ForegroundListener reads the static instance and its timing fields to
 * report elapsed time.
 */
package com.obtavel.wts.app;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import app.ads.facebook.FacebookAdProvider;
import app.ad.manager.AdManager;
import app.util.base.tools.DeviceProfile;
import app.support.ActivityTracker;
import app.support.Analytics;
import app.support.AppManager;
import app.support.DeviceInfo;
import app.support.StoragePaths;
import app.network.ApiConfig;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;

import io.branch.referral.Branch;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;

public class App extends MultiDexApplication {

    /**
     * Set at the start of onCreate and null before that. Static helpers such as
     * fillBackgroundEvent read it.
     */
    public static App app;

    public static App getApp() {
        return app;
    }

    public boolean initialized;

    // Gives WebView a separate data directory when running outside the main process.
    public void setWebViewProcessSuffix(Context context) {
        String processName = null;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Finds this process's name by matching its pid. If context is null or no entry
            // matches, processName stays null, so the main-process check fails and the suffix call
            // receives null. onCreate swallows any exception raised here.
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    processName = process.processName;
                    break;
                }
            }
        }
        if (!DeviceProfile.getMainProcessName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        DeviceProfile.init(this);
        ApiConfig.resetBaseUrl();

        // Recorded before module setup, so the reported duration counts from here.
        startTime = System.currentTimeMillis();
        // WebView.setDataDirectorySuffix exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                setWebViewProcessSuffix(app);
            } catch (Exception e) {
            }
        }

        // The main process, whose name equals the package, gets the image library and the modules.
        // Any other named process gets the image library only. An empty name gets both. An
        // exception anywhere in this try, including from initFresco or initModules, runs both
        // again in the catch.
        try {
            String processName = DeviceProfile.getCurrentProcessName();
            String packageName = app.getPackageName();
            if (!TextUtils.isEmpty(processName)) {
                initFresco();
                if (packageName.equals(processName)) {
                    initModules();
                }
            } else {
                initFresco();
                initModules();
            }
        } catch (Exception e) {
            initFresco();
            initModules();
        }
    }

    public final void initFacebookSdk() {
        // The provider is registered under "FB" before initAds runs.
        AdManager.getInstance().registerProvider("FB", new FacebookAdProvider());
        AdManager.getInstance().initAds(this);
    }

    public final void initBranch() {
        Branch.getAutoInstance(this);
    }

    public final void initCommonParams() {
        Analytics.getPublicParams().put("OS", "android");
        Analytics.getPublicParams().put("appVersion", DeviceProfile.getAppVersion());
        String str = Build.BRAND;
        // Strips all whitespace from the brand, so "Some Brand " becomes "SomeBrand". A null brand
        // is sent as an empty string.
        Analytics.getPublicParams().put("brand", str != null ? str.trim().replaceAll("\\s*", "") : "");
        Analytics.getPublicParams().put("channel", DeviceInfo.getChannel());
        Analytics.getPublicParams().put("deviceToken", DeviceProfile.getDeviceToken());
        Analytics.getPublicParams().put("language", DeviceInfo.getLanguage());
    }


    public long startTime;
    /**
     * Starts at zero and is subtracted from elapsed time in fillBackgroundEvent.
     */
    public long totalBackgroundTime = 0L;
    public long backgroundStartTime;
    public boolean isForeground;

    public final void initFresco() {

        final OkHttpClient okHttpClient = new OkHttpClient();
        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new RequestLoggingListener());

        // Bitmap memory cache of 30 MB, with a 30 MB eviction queue. The entry counts and
        // per-entry size are left at Integer.MAX_VALUE, so only the byte limits bound it.
        final MemoryCacheParams memoryParams = new MemoryCacheParams(
                30 * ByteConstants.MB, Integer.MAX_VALUE, 30 * ByteConstants.MB, Integer.MAX_VALUE, Integer.MAX_VALUE);
        // Returns the same instance on every call, so the limits stay fixed for the life of the
        // process.
        Supplier<MemoryCacheParams> memoryParamsSupplier = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return memoryParams;
            }
        };

        // Both disk caches share this base directory and are kept apart by their directory names.
        File frescoCacheDir = new File(StoragePaths.getCwDirPath() + "fresco/");
        if (!frescoCacheDir.exists()) frescoCacheDir.mkdir();

        DiskCacheConfig.Builder dc = DiskCacheConfig.newBuilder(app);
        dc.setBaseDirectoryPath(frescoCacheDir);
        dc.setBaseDirectoryName("smallDiskCacheConfig");
        // The small-image cache shrinks from 100 MB to 50 MB and then 20 MB as free disk space
        // falls. The main cache below uses 500, 150 and 60 MB.
        dc.setMaxCacheSize(100 * ByteConstants.MB);
        dc.setMaxCacheSizeOnLowDiskSpace(50 * ByteConstants.MB);
        dc.setMaxCacheSizeOnVeryLowDiskSpace(20 * ByteConstants.MB);
        DiskCacheConfig smallDiskCacheConfig = dc.build();

        DiskCacheConfig.Builder dc2 = DiskCacheConfig.newBuilder(app);
        dc2.setBaseDirectoryPath(frescoCacheDir);
        dc2.setBaseDirectoryName("normalDiskCacheName");
        dc2.setMaxCacheSize(500 * ByteConstants.MB);
        dc2.setMaxCacheSizeOnLowDiskSpace(150 * ByteConstants.MB);
        dc2.setMaxCacheSizeOnVeryLowDiskSpace(60 * ByteConstants.MB);
        DiskCacheConfig normalDiskCacheConfig = dc2.build();

        // A no-op registry means system memory-trim signals are not passed on to the caches.
        NoOpMemoryTrimmableRegistry clientSupplier = NoOpMemoryTrimmableRegistry.getInstance();

        Context context = this;
        ImagePipelineConfig.Builder configBuilder = DeviceProfile.newFrescoBuilder(context, okHttpClient);

        configBuilder.setRequestListeners(requestListeners);
        configBuilder.setImageTranscoderType(1);
        configBuilder.setProgressiveJpegConfig(new SimpleProgressiveJpegConfig());
        // RGB_565 uses two bytes per pixel and has no alpha. A 1000x1000 bitmap therefore takes
        // about 2 MB instead of 4 MB with ARGB_8888.
        configBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
        configBuilder.setBitmapMemoryCacheParamsSupplier(memoryParamsSupplier);
        configBuilder.setSmallImageDiskCacheConfig(smallDiskCacheConfig);
        configBuilder.setMainDiskCacheConfig(normalDiskCacheConfig);
        configBuilder.setMemoryTrimmableRegistry(clientSupplier);
        configBuilder.setResizeAndRotateEnabledForNetwork(true);
        configBuilder.setDownsampleEnabled(true);

        ImagePipelineConfig config = configBuilder.build();

        // A failure to initialise is swallowed, so the rest of startup still runs.
        try {
            Fresco.initialize(context, config);
        } catch (Exception e) {
        }
    }

    public final void initDurationTracking() {
        new ActivityTracker().register(this, new ForegroundListener(this));
    }

    /**
     * The listener ActivityTracker reports to: firstStart tells the first entry to the foreground
     * from later ones.
     */
    public static class ForegroundListener implements ActivityTracker.AppStateListener {
        public final App app;
        /**
         * A final array whose single element can still be changed; it starts true.
         */
        public final boolean[] firstStart = {true};

        public ForegroundListener(App app) {
            this.app = app;
        }

        /**
         * Needs App.app to be set, and writes the result under the key "duration".
         */
        public static void fillBackgroundEvent(Bundle bundle) {
            long cur = System.currentTimeMillis();
            // Whole seconds since startTime, minus totalBackgroundTime and truncated to int. For
            // example, 125 400 ms reports 125.
            int duration = (int) ((cur - App.app.startTime - App.app.totalBackgroundTime) / 1000L);
            bundle.putInt("duration", duration);
        }
    }

    /**
     * Runs after initFresco in every path through onCreate. AppManager.application is assigned
     * before the other steps.
     */
    public final void initModules() {
        AppManager.application = this;
        initCommonParams();
        StoragePaths.initCacheDir(this);
        initBranch();
        initDurationTracking();
        // MODE_NIGHT_NO keeps the light theme whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        initFacebookSdk();
    }
}
