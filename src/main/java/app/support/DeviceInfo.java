/*
 * Collects device, network and locale facts, mostly as slash-separated strings. buildUserAgent
 * assembles a fixed sequence of fields and replaces '/' inside most values with '_' so the
 * separators stay unambiguous. Several of its fields are left empty when their value is missing.
 * getNetworkState reports the operator, a tunnel check, the proxy and an su-binary check, caching
 * the su result in the static rooted and rootChecked flags. Most methods reach the system through
 * AppManager.application, so that field must be set before they run.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @apiNote 一些设备相关信息
 */
public class DeviceInfo {
    /**
     * Field order: prefix, ROM type, Android release, Android ID, brand_model, V plus the app
     * version name, a fixed code, network type, channel, country, MAC address, two empty fields,
     * UTC offset in hours, language, and a closing word with no trailing slash.
     */
    public static String buildUserAgent(boolean isH5) {
        String ua;
        ua = isH5 ? "h5/" : "android/";


        // If the ROM type lookup throws, only a separator is added and that field stays empty.
        try {
            ua += CommonUtils.getDeviceRomType().name()
                    .replace('/', '_') + "/";
        } catch (Exception e) {
            ua = ua + "/";
        }
        ua += Build.VERSION.RELEASE + "/";
        ua += DeviceUtils.getAndroidID().replace('/', '_') + "/";
        ua += Build.BRAND.replace('/', '_') + "_" + Build.MODEL.replace('/', '_') + "/";
        ua += "V" + AppUtils.getAppVersionName() + "/";
        ua += "80002/";
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active, available network the field is left empty, so later fields keep their place.
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    ua += "WIFI/";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile connections report the subtype name rather than a fixed word; without
                    // one the field is empty.
                    if (info.getSubtypeName() != null) {
                        ua += info.getSubtypeName().replace('/', '_') + "/";
                    } else {
                        ua += "/";
                    }
                } else {
                    ua += "/";
                }
            } else {
                ua += "/";
            }
        } else {
            ua += "/";
        }
        // getChannel catches its own exceptions and returns an empty string on failure.
        ua += getChannel() + "/";

        Locale locale = getLocale();
        String country = null;
        if (locale != null) {
            country = locale.getCountry();
        }
        // getCountry gives an empty string for a language-only locale; both that case and a null
        // locale leave the field empty.
        if (!TextUtils.isEmpty(country)) {
            ua += country.replace('/', '_') + "/";
        } else {
            ua += "/";
        }


        String macAddress = DeviceUtils.getMacAddress();
        if (TextUtils.isEmpty(macAddress)) {
            // A fixed placeholder takes the place of an unavailable MAC address, so this field is
            // never empty.
            macAddress = "02:00:00:00:00:00";
        }
        ua += macAddress.replace('/', '_') + "/";

        // These two separators add two empty fields between the MAC address and the time-zone
        // offset.
        ua += "//";

        // 时区偏移，单位小时
        ua += TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600_000 + "/";

        String language = null;
        if (locale != null) {
            language = locale.getLanguage();
        }
        // A missing language leaves the field empty rather than writing the text null.
        if (TextUtils.isEmpty(language)) {
            language = "";
        }
        ua += language + "/";

        ua += "Worder";
        return ua;
    }

    /**
     * Reads APP_CHANNEL from the application's manifest meta-data. Any exception, such as a null
     * meta-data Bundle, yields an empty string. If only the key is absent, getString returns null
     * and the concatenation turns it into the text null.
     */
    public static String getChannel() {
        String channel = "";
        try {
            PackageManager pm = AppManager.application.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(AppManager.application.getPackageName(), PackageManager.GET_META_DATA);
            channel = "" + appInfo.metaData.getString("APP_CHANNEL");
        } catch (Exception e) {
            channel = "";
        }
        return channel;
    }

    /**
     * Builds four slash-separated fields: the network operator code; 1 if an interface named tun0
     * is up, else 0; the proxy as host_port, or empty; and 1 if an executable su was found, else
     * 0. With no tunnel, proxy or su, the string ends in /0//0.
     */
    public static String getNetworkState() {
        StringBuilder sb = new StringBuilder();
        TelephonyManager telManager = (TelephonyManager) AppManager.application.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager != null ? telManager.getNetworkOperator() : "";
        sb.append(operator).append("/");

        ArrayList<String> list = new ArrayList<>();
        // Errors while listing interfaces are ignored, so the list may be partial or empty and the
        // tunnel field then reads 0.
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.isUp()) {
                    list.add(intf.getName());
                }
            }
        } catch (Exception ignored) {
        }
        sb.append(list.contains("tun0") ? "1/" : "0/");
        String httpHost = System.getProperty("http.proxyHost");
        String httpPort = System.getProperty("http.proxyPort");
        // A host with no port property yields host_null, because the null port is concatenated.
        sb.append(!TextUtils.isEmpty(httpHost) ? (httpHost + "_" + httpPort) : "").append("/");

        // The su search runs once per process; later calls reuse the cached rooted flag.
        if (!rootChecked) {
            rootChecked = true;
            boolean rooted = false;
            String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
            try {
                // Fixed system directories are checked first, and a file counts only if it exists
                // and is executable.
                for (String path : paths) {
                    File f = new File(path + "su");
                    if (f.exists()) {
                        if (f.canExecute()) {
                            rooted = true;
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            // Each PATH entry is searched the same way only when no fixed directory matched.
            if (!rooted) {
                List<String> pathList = Arrays.asList(System.getenv("PATH").split(":"));

                try {
                    for (int i = 0; i < pathList.size(); i++) {
                        File f = new File(pathList.get(i), "su");
                        System.out.println("f.getAbsolutePath():" + f.getAbsolutePath());
                        if (f.exists()) {
                            if (f.canExecute()) {
                                rooted = true;
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            DeviceInfo.rooted = rooted;
        }

        sb.append(rooted ? "1" : "0");

        return sb.toString();
    }

    /**
     * EN is returned only when getLocale gives null; otherwise the result is the locale's own
     * language code, which may be empty.
     */
    public static String getLanguage() {
        String language = "EN";
        Locale locale = getLocale();
        if (locale != null) {
            language = locale.getLanguage();
        }
        return language;
    }

    /**
     * Cached result of the su search, meaningful only once rootChecked is true.
     */
    public static boolean rooted;
    public static boolean rootChecked;

    /**
     * The active network, or null when there is none.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppManager.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * The locale the app's resources use.
     */
    public static Locale getLocale() {
        // From API 24 the first entry of the configuration's locale list is used; older releases
        // read the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return AppManager.application.getResources().getConfiguration().getLocales().get(0);
        }
        return AppManager.application.getResources().getConfiguration().locale;
    }
}
