/*
 * Stores one ad channel's settings as a plain Serializable record. Each field is public and also
 * has a getter and setter that read or write it directly, with no checks and no values computed
 * from other fields. Because callers can write the fields without the accessors, this class cannot
 * keep related fields consistent, such as a click count limit and a click rate limit. Unset fields
 * keep Java's defaults: zero for numbers and null for strings. Serialization covers every field,
 * since none is static or transient.
 */
package com.evtator.adcommon.config;

import java.io.Serializable;

/**
 * Any int, float, double or string is accepted as given, including negatives or null, so ranges
 * must be checked by whoever reads these values.
 */
public class AdChannelBean implements Serializable {
    /**
     * 广告类型
     */
    public int mediaType;
    /**
     * 渠道代码
     */
    public String dspCode;
    /**
     * 广告位代码
     */
    public String dspPositionCode;
    /**
     * 广告分配ID
     */
    public int dspPositionId;
    /**
     * 排序字段
     */
    public int index;
    /**
     * 渠道频控 展示广告数
     */
    public int periodLimit;
    /**
     * 渠道频控 广告周期
     */
    public int periodExpire;
    /**
     * 点击广告截止时间
     */
    public int clickExpire;
    /**
     * 点击频控 广告条数
     */
    public int clickLimit;
    /**
     * 点击频控 广告点击剩余时间
     */
    public int clickRateExpire;
    /**
     * 点击频控 广告点击百分比
     */
    public float clickRateLimit;
    /**
     * 第三方广告归属APP
     */
    public String dspAppCode;

    /**
     * No meaning is documented for this value here, and it is stored and returned unchanged.
     */
    public int displayStyle;

    public int interval;

    /**
     * A double, unlike the float clickRateLimit; the setter enforces no range such as 0 to 1.
     */
    public double probability;

    /**
     * Stored and returned as given; any lower bound must be applied by the code that uses it.
     */
    public int minClick;

    /**
     * 广告组件加载超时时间
     */
    public int adTimeout;

    /**
     * 无填充广告后，重试的次数
     */
    public int noFillRetry;
    /**
     * 无填充广告后，临时屏蔽时间
     */
    public long noFillExpire;

    /**
     * 重新指定mintegral locationId
     */
    public String mintegralLocationId;

    /**
     * The accessors below are plain field reads and writes. Adding validation to a setter would
     * not cover code that assigns the public field directly.
     */
    public int getAdTimeout() {
        return adTimeout;
    }

    public int getClickExpire() {
        return clickExpire;
    }

    public int getClickLimit() {
        return clickLimit;
    }

    public int getClickRateExpire() {
        return clickRateExpire;
    }

    public float getClickRateLimit() {
        return clickRateLimit;
    }

    public int getDisplayStyle() {
        return displayStyle;
    }

    public String getDspAppCode() {
        return dspAppCode;
    }

    public String getDspCode() {
        return dspCode;
    }

    public String getDspPositionCode() {
        return dspPositionCode;
    }

    public int getDspPositionId() {
        return dspPositionId;
    }

    public int getIndex() {
        return index;
    }

    public int getInterval() {
        return interval;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getMinClick() {
        return minClick;
    }

    public String getMintegralLocationId() {
        return mintegralLocationId;
    }

    /**
     * The only long field, so this period can hold values beyond int range while the other period
     * fields cannot.
     */
    public long getNoFillExpire() {
        return noFillExpire;
    }

    public int getNoFillRetry() {
        return noFillRetry;
    }

    public int getPeriodExpire() {
        return periodExpire;
    }

    public int getPeriodLimit() {
        return periodLimit;
    }

    public double getProbability() {
        return probability;
    }

    /**
     * A zero or negative timeout is stored unchanged.
     */
    public void setAdTimeout(int adTimeout) {
        this.adTimeout = adTimeout;
    }

    public void setClickExpire(int clickExpire) {
        this.clickExpire = clickExpire;
    }

    public void setClickLimit(int clickLimit) {
        this.clickLimit = clickLimit;
    }

    public void setClickRateExpire(int clickRateExpire) {
        this.clickRateExpire = clickRateExpire;
    }

    public void setClickRateLimit(float clickRateLimit) {
        this.clickRateLimit = clickRateLimit;
    }

    public void setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
    }

    public void setDspAppCode(String dspAppCode) {
        this.dspAppCode = dspAppCode;
    }

    public void setDspCode(String dspCode) {
        this.dspCode = dspCode;
    }

    public void setDspPositionCode(String dspPositionCode) {
        this.dspPositionCode = dspPositionCode;
    }

    public void setDspPositionId(int dspPositionId) {
        this.dspPositionId = dspPositionId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMinClick(int minClick) {
        this.minClick = minClick;
    }

    public void setMintegralLocationId(String mintegralLocationId) {
        this.mintegralLocationId = mintegralLocationId;
    }

    public void setNoFillExpire(long noFillExpire) {
        this.noFillExpire = noFillExpire;
    }

    public void setNoFillRetry(int noFillRetry) {
        this.noFillRetry = noFillRetry;
    }

    public void setPeriodExpire(int periodExpire) {
        this.periodExpire = periodExpire;
    }

    public void setPeriodLimit(int periodLimit) {
        this.periodLimit = periodLimit;
    }

    public void setProbability(double probability) {
        this.probability = probability;
    }
}
