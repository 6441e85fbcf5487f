package app.util.base.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * App and device facts, read through blankj's utilcode (which init sets up).
 */
public class DeviceProfile {

    public static void init(Application application) {
        Utils.init(application);
    }

    /**
     * Name of the app's main process, which is the package name.
     */
    public static String getMainProcessName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * Name of the process this code runs in (compared with the package name to tell the main
     * process); empty when it cannot be found.
     */
    public static String getCurrentProcessName() {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return "";
    }

    public static String getAppVersion() {
        return AppUtils.getAppVersionName();
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    public static String getDeviceId() {
        return DeviceUtils.getAndroidID();
    }

    public static String getDeviceToken() {
        return DeviceUtils.getAndroidID();
    }

    public static ImagePipelineConfig.Builder newFrescoBuilder(Context context, OkHttpClient okHttpClient) {
        return OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient);
    }
}
