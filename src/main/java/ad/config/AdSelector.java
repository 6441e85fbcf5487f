/*
 * Picks one ad channel for a code. The constructor loads the matching AdConfig. Each selectChannel
 * call then takes the tier with the lowest index out of that config and filters its channels
 * against expiry times and interval counters kept in ad storage. It chooses among the remaining
 * channels at random, weighted by probability. If every channel in a tier is filtered out, it
 * recurses into the next tier.
 */
package ad.config;

import android.text.TextUtils;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.config.AdConfig;
import com.evtator.adcommon.config.DspConfig;

import app.ad.util.LogUtil;
import app.ad.util.StringUtil;
import app.ad.util.TimeFormatter;
import app.support.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告选择层级，index数字小的层级先走，如果该层级的广告都被过滤，就拿下一个层级继续选择。
 * <p>
 * 层级内按概率随机选出一个广告渠道
 */

public class AdSelector {

    public String code;

    public AdConfig config;

    /**
     * An empty code, or an exception while loading, leaves config null, and then selectChannel
     * returns null.
     */
    public AdSelector(String code) {

        this.code = code;

        if (TextUtils.isEmpty(code)) {
            return;
        }

        try {
            loadConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call removes the chosen tier from config's tier list, so repeated calls move through
     * the tiers and the recursion ends once the list is empty. The config was parsed fresh for
     * this selector, so removing a tier affects only this selector.
     */
    public AdChannelBean selectChannel() {

        AdConfig config = this.config;

        DspConfig tier = null;
        AdChannelBean channel = null;

        if (config != null) {

            List<DspConfig> configList = config.getTier();
            //取index最小的层级
            if (!CommonUtils.isEmpty(configList)) {
                int index = configList.get(0).getIndex();
                tier = configList.get(0);

                // The comparison is strict, so when two tiers share the lowest index, the one
                // listed first is taken.
                for (DspConfig dspConfig : configList) {
                    if (dspConfig.getIndex() < index) {
                        tier = dspConfig;
                        index = dspConfig.getIndex();
                    }
                }

                // 移除选中的层级
                if (tier != null) {
                    configList.remove(tier);
                }
            }

            if (tier != null) {
                // A tier whose channel list is empty ends the search with null instead of moving
                // on to the next tier.
                if (!CommonUtils.isEmpty(tier.getDsp())) {

                    LogUtil.logDebug("============== " + code + " ====== index = " + tier.getIndex() + " =================");

                    ArrayList<AdChannelBean> levels;
                    levels = new ArrayList<>();

                    for (AdChannelBean channelBean : tier.getDsp()) {

                        // The checks run in a fixed order and each can skip the channel. A channel
                        // passes only if no lock time lies in the future and its interval counter
                        // is zero.
                        long expireTime = 0;

                        String hidePositionCode = channelBean.getDspPositionCode();
                        expireTime = StringUtil.parseLongOrZero(CommonUtils.getAdString(CommonUtils.appContext, "key_ad_expire_time" + hidePositionCode, "0"));
                        if (expireTime > System.currentTimeMillis()) {
                            LogUtil.logInfo("filter request fail locked, " + " expire time = " + TimeFormatter.format(expireTime));
                            continue;
                        }

                        //点击屏蔽时间
                        String clickPositionCode = channelBean.getDspPositionCode();
                        expireTime = StringUtil.parseLongOrZero(CommonUtils.getAdString(CommonUtils.appContext, "key_ad_click_expire_time" + clickPositionCode, ""));
                        if (expireTime > System.currentTimeMillis()) {
                            LogUtil.logInfo("filter click count locked, " + " expire time = " + TimeFormatter.format(expireTime));
                            continue;
                        }

                        //点击率屏蔽时间
                        String ctrPosition = channelBean.getDspPositionCode();
                        expireTime = StringUtil.parseLongOrZero(CommonUtils.getAdString(CommonUtils.appContext, "key_ctr_expire_time" + ctrPosition, ""));
                        if (expireTime > System.currentTimeMillis()) {
                            LogUtil.logInfo("filter click rate locked, " + " expire time = " + TimeFormatter.format(expireTime));
                            continue;
                        }

                        //间隔次数未用完时跳过，并减一
                        String intervalPosition = channelBean.getDspPositionCode();
                        int intervalCount = CommonUtils.getAdInt(CommonUtils.appContext, "key_ad_interval_count" + intervalPosition, 0);
                        // A positive counter makes the channel sit out this call, and the counter
                        // drops by one each time. An interval of 2 therefore skips the next two
                        // selections.
                        if (intervalCount > 0) {
                            LogUtil.logInfo("filter interval count locked, " + " interval Count = " + intervalCount);
                            String intervalReset = channelBean.getDspPositionCode();
                            CommonUtils.putAdInt(CommonUtils.appContext, "key_ad_interval_count" + intervalReset, intervalCount - 1);
                            continue;
                        }

                        String position = channelBean.getDspPositionCode();
                        expireTime = StringUtil.parseLongOrZero(CommonUtils.getAdString(CommonUtils.appContext, "ad_request_expire_time" + position, "0"));
                        if (expireTime > System.currentTimeMillis()) {
                            LogUtil.logInfo("filter request count locked, " + " expire time = " + TimeFormatter.format(expireTime));
                            continue;
                        }

                        //选中后重新设置间隔次数
                        String nextIntervalPosition = channelBean.getDspPositionCode();
                        int interval = channelBean.getInterval();
                        CommonUtils.putAdInt(CommonUtils.appContext, "key_ad_interval_count" + nextIntervalPosition, interval);

                        levels.add(channelBean);
                    }

                    if (levels.isEmpty()) {
                        //该层级的广告都被过滤，尝试换一个层级
                        return selectChannel();
                    }

                    if (!levels.isEmpty()) {
                        // Math.random gives a value in [0, 1). Each channel gets a share of that
                        // range in proportion to its probability.
                        double dValue = Math.random();

                        double sumProbability = sumProbability(levels);

                        // A zero sum is replaced by 1 to avoid dividing by zero. Every share is
                        // then zero, so no channel matches and null is returned.
                        if (sumProbability == 0.0) {
                            sumProbability = 1;
                        } else {
                            sumProbability = sumProbability(levels);
                        }

                        double selected = 0.0d;
                        // Weights of 2 and 3 give a sum of 5 and the ranges (0, 0.4) and (0.4,
                        // 1.0). A dValue of 0.5 therefore picks the second channel. Because both
                        // bounds are strict, a value of exactly 0 or exactly 0.4 matches no
                        // channel.
                        for (int i = 0, length = levels.size(); i < length; i++) {
                            AdChannelBean level = levels.get(i);
                            double probability = level.getProbability() / sumProbability;
                            if (dValue > selected && dValue < selected + probability) {
                                channel = level;
                                return channel;
                            }

                            selected += probability;
                        }
                    }
                }

            }
        }
        return channel;
    }

    public final double sumProbability(List<AdChannelBean> levels) {
        double probability = 0;
        for (AdChannelBean level : levels) {
            probability = probability + level.getProbability();
        }
        return probability;
    }


    /**
     * Takes the first loaded config whose code equals this selector's code. If none matches,
     * config stays null and only a log line is written.
     */
    public final void loadConfig() {

        List<AdConfig> configs = AdConfigLoader.loadAdConfigs();

        if (configs == null || configs.isEmpty()) {
            return;
        }

        for (AdConfig config : configs) {
            if (code.equals(config.getCode())) {
                this.config = config;
                break;
            }
        }

        if (this.config == null) {
            LogUtil.logInfo("code = " + code + " ad config is empty");
        }
    }
}
