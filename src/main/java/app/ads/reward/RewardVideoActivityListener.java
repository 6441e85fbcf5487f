/*
 * VideoListener that only keeps the RewardVideoActivity passed to its constructor.
 */
package app.ads.reward;

import com.evtator.adcontent.reward.RewardVideoActivity;

import ads.video.VideoListener;

public class RewardVideoActivityListener implements VideoListener {

    public final RewardVideoActivity activity;

    public RewardVideoActivityListener(RewardVideoActivity activity) {
        this.activity = activity;
    }
}
