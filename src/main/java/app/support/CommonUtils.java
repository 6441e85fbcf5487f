package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.TextView;

import app.ad.util.LogUtil;
import app.ad.util.StringUtil;
import app.ad.util.TimeFormatter;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;
import com.obtavel.comomon.tools.DeviceOSUtils$ROM_TYPE;
import com.obtavel.comomon.tools.OSUtils$ROM_TYPE;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Properties;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's own static helpers: ad bookkeeping and reports, the ROM type,
 * installed packages, and the request body encryption.
 */
public final class CommonUtils {

    /** The Application context; AdManager.initAds sets it from the Application it is given. */
    public static Context appContext;

    private static SharedPreferences adPrefs(Context context) {
        return context.getSharedPreferences("ad_share_data", Context.MODE_PRIVATE);
    }

    /** A string from the "ad_share_data" preferences. */
    public static String getAdString(Context context, String key, String defValue) {
        return adPrefs(context).getString(key, defValue);
    }

    public static void putAdString(Context context, String key, String value) {
        adPrefs(context).edit().putString(key, value).apply();
    }

    /** An int from the "ad_share_data" preferences. */
    public static int getAdInt(Context context, String key, int defValue) {
        return adPrefs(context).getInt(key, defValue);
    }

    public static void putAdInt(Context context, String key, int value) {
        adPrefs(context).edit().putInt(key, value).apply();
    }

    /** Null or empty. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /** Counts one more request of an ad unit (kept as a string under "ad_request_count"). */
    public static void countRequest(String adUnitId) {
        putAdString(appContext, "ad_request_count" + adUnitId, String.valueOf(getRequestCount(adUnitId) + 1));
    }

    /** Requests of an ad unit counted since its count was last reset. */
    public static int getRequestCount(String adUnitId) {
        return (int) StringUtil.parseLongOrZero(getAdString(appContext, "ad_request_count" + adUnitId, "0"));
    }

    /** Failed requests (no fill) of an ad unit counted since its count was last reset. */
    public static int getFailCount(String adUnitId) {
        return (int) StringUtil.parseLongOrZero(getAdString(appContext, "ad_fail_count" + adUnitId, "0"));
    }

    /** Counts a click on an ad of the unit. */
    public static void countClick(String adUnitId) {
        putAdInt(appContext, "ad_click_count" + adUnitId, getAdInt(appContext, "ad_click_count" + adUnitId, 0) + 1);
    }

    /** Counts an impression of an ad of the unit. */
    public static void countShow(String adUnitId) {
        putAdInt(appContext, "ad_show_count" + adUnitId, getAdInt(appContext, "ad_show_count" + adUnitId, 0) + 1);
    }

    /**
     * Logs a click (after countClick counted it) and sets the locks AdSelector reads: at clickLimit clicks
     * the unit is locked for clickExpire seconds; once minClick clicks are counted and clicks per
     * impression reach clickRateLimit percent, for clickRateExpire seconds. A limit of 0 is off; the
     * counts a lock used start again from 0.
     */
    public static void checkClickLimits(String adPosition, AdChannelBean channel) {
        if (channel == null) {
            return;
        }
        String adUnitId = channel.getDspPositionCode();
        int clicks = getAdInt(appContext, "ad_click_count" + adUnitId, 0);
        int shows = getAdInt(appContext, "ad_show_count" + adUnitId, 0);
        LogUtil.logInfo("Ad click adPosition = " + adPosition + " adUnitId = " + adUnitId
                + " clickCount = " + clicks + " showCount = " + shows);
        long now = System.currentTimeMillis();
        if (channel.getClickLimit() > 0 && clicks >= channel.getClickLimit()) {
            long expireTime = now + channel.getClickExpire() * 1000L;
            putAdString(appContext, "key_ad_click_expire_time" + adUnitId, String.valueOf(expireTime));
            putAdInt(appContext, "ad_click_count" + adUnitId, 0);
            LogUtil.logInfo("Over click count AdUnitId = " + adUnitId + " expireTime = "
                    + TimeFormatter.format(expireTime));
        }
        if (channel.getClickRateLimit() > 0 && clicks >= channel.getMinClick() && shows > 0
                && clicks * 100f / shows >= channel.getClickRateLimit()) {
            long expireTime = now + channel.getClickRateExpire() * 1000L;
            putAdString(appContext, "key_ctr_expire_time" + adUnitId, String.valueOf(expireTime));
            putAdInt(appContext, "ad_click_count" + adUnitId, 0);
            putAdInt(appContext, "ad_show_count" + adUnitId, 0);
            LogUtil.logInfo("Over click rate AdUnitId = " + adUnitId + " expireTime = "
                    + TimeFormatter.format(expireTime));
        }
    }

    /** Reports an ad position's request (type 1) or an ad shown from the cache (type 2, age in s). */
    public static void reportPositionEvent(String adPosition, AdParams params, String adUnitId,
                         String dspCode, int type, long seconds) {
        LogUtil.logInfo("Ad position event adPosition = " + adPosition + " adUnitId = " + adUnitId
                + " dsp = " + dspCode + " type = " + type + " time = " + seconds);
    }

    /**
     * Reports a channel event: 1 request, 2 loaded, 3 failed, 4 impression, 5 not ready when shown,
     * 7 click.
     */
    public static void reportChannelEvent(String adPosition, AdParams params, String adUnitId,
                         String dspCode, int event) {
        LogUtil.logInfo("Ad channel event adPosition = " + adPosition + " adUnitId = " + adUnitId
                + " dsp = " + dspCode + " event = " + event);
    }

    /** Reports how long a channel's load took: result 1 failed, 2 loaded. */
    public static void reportLoadTime(String adPosition, AdParams params, String adUnitId,
                         String dspCode, int result, long seconds) {
        LogUtil.logInfo("Ad load time adPosition = " + adPosition + " adUnitId = " + adUnitId
                + " dsp = " + dspCode + " result = " + result + " time = " + seconds);
    }

    /** Sends an ad unit's lock (10026 no fill, 10027 request count) as an analytics event. */
    public static void reportAdLock(int eventId, String dspCode, String adPosition, String adUnitId) {
        Analytics.logEventWithFiller(eventId, bundle -> {
            bundle.putString("dspCode", dspCode);
            bundle.putString("adPosition", adPosition);
            bundle.putString("dspPositionCode", adUnitId);
        });
    }

    /** Reports an offer wall shown. */
    public static void reportOfferWallShown(String adPosition) {
        LogUtil.logInfo("OfferWall shown adPosition = " + adPosition);
    }

    /** Sets a native ad text on a view the layout may lack. */
    public static void setTextIfPresent(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** The ROM family named by build.prop keys; OTHER when none matches. */
    private static String romTypeName(Properties props) {
        if (props.containsKey("ro.build.version.emui") || props.containsKey("ro.build.hw_emui_api_level")
                || props.containsKey("ro.confg.hw_systemversion")) {
            return "EMUI";
        }
        if (props.containsKey("ro.miui.ui.version.code") || props.containsKey("ro.miui.ui.version.name")
                || props.containsKey("ro.miui.internal.storage")) {
            return "MIUI";
        }
        if (props.containsKey("persist.sys.use.flyme.icon") || props.containsKey("ro.meizu.setupwizard.flyme")
                || props.containsKey("ro.flyme.published")) {
            return "FLYME";
        }
        return "OTHER";
    }

    /** ROM type from build.prop (read once); OTHER when the file cannot be read. */
    public static OSUtils$ROM_TYPE getRomType() {
        try {
            if (BuildPropLoader.instance == null) {
                BuildPropLoader.instance = new BuildPropLoader();
            }
            return OSUtils$ROM_TYPE.valueOf(romTypeName(BuildPropLoader.instance.properties));
        } catch (IOException e) {
            return OSUtils$ROM_TYPE.OTHER;
        }
    }

    /** Same as getRomType, through BuildPropReader. */
    public static DeviceOSUtils$ROM_TYPE getDeviceRomType() {
        try {
            if (BuildPropReader.instance == null) {
                BuildPropReader.instance = new BuildPropReader();
            }
            return DeviceOSUtils$ROM_TYPE.valueOf(romTypeName(BuildPropReader.instance.properties));
        } catch (IOException e) {
            return DeviceOSUtils$ROM_TYPE.OTHER;
        }
    }

    /** Whether the package is installed. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Encrypts a request body with the 32-character request key: AES-256/CBC/PKCS5Padding, the
     * key's first 16 bytes as the IV (ApiCipher.decrypt is the reverse).
     */
    public static byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(key, 0, 16));
        return cipher.doFinal(data);
    }
}
