/*
 * Reads the ad-slot config JSON stored under "config_ad_key" and parses it into a list of
 * AdConfig.
 */
package ad.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtator.adcommon.config.AdConfig;

import app.support.CommonUtils;

import java.util.List;

/**
 * 广告位配置加载
 */

public final class AdConfigLoader {
    public static List<AdConfig> loadAdConfigs() {
        String json = null;
        try {
            json = CommonUtils.getAdString(CommonUtils.appContext, "config_ad_key", "");

            // Returns null both when nothing is stored and when parsing throws, so callers must
            // check for null.
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            return JSON.parseArray(json, AdConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
