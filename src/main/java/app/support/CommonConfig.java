/*
 * Looks up configuration values by code in a list parsed from the JSON stored under COMMON_CONFIG
 * in SPUtils, caching the parsed list in a static field.
 */
package app.support;

import android.text.TextUtils;


import com.blankj.utilcode.util.SPUtils;

import com.obtavel.comomon.model.response.CommonConfigItem;

import java.util.ArrayList;

public class CommonConfig {

    public static ArrayList<CommonConfigItem> configItems;

    public static String getConfigValue(String code, String subcode) {
        // The list is reloaded on every call while the cache is null or empty, so an empty stored
        // list is re-read each time.
        if (configItems == null || configItems.isEmpty()) {
            String json = SPUtils.getInstance().getString("COMMON_CONFIG", "");
            configItems = JsonUtils.parseList(json, CommonConfigItem.class);
        }

        CommonConfigItem item = null;
        if (configItems != null && !configItems.isEmpty()) {
            // The first item with a non-empty code equal to code wins; later duplicates are
            // ignored, and no match returns null.
            for (CommonConfigItem it : configItems) {
                if (!StringUtils.isEmpty(it.getCode())
                        && TextUtils.equals(it.getCode(), code)) {
                    item = it;
                    break;
                }
            }
        }

        if (item != null) {
            return item.getValue(subcode);
        }
        return null;
    }
}
