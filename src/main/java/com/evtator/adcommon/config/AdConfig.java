package com.evtator.adcommon.config;

import java.util.List;

/**
 * One ad position: its code, how many ads to keep cached and its tiers of channels. Read by
 * fastjson from the server, the bundled default and the stored copy; the tier list is mutable,
 * since AdSelector removes the tiers it has tried.
 */
public class AdConfig {
    public String code;

    public int cacheSize;

    public List<DspConfig> tier;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public List<DspConfig> getTier() {
        return tier;
    }

    public void setTier(List<DspConfig> tier) {
        this.tier = tier;
    }
}
