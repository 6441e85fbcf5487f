/*
 * Playback-phase listener for a shown Facebook rewarded video, tied to the binding that displayed
 * it. It reaches the hosting activity by casting callback to VideoLoader.VideoBinding and the
 * loader's listener to RewardVideoActivityListener. Completion sets the activity's rewarded flag,
 * closing finishes the activity, and the impression hides the loading view and notifies AdManager.
 * Clicks and impressions are also reported and counted against the entry's position code. With a
 * null callback every event is ignored.
 */
package app.ads.facebook.video;

import android.view.View;

import com.facebook.ads.Ad;

import app.ad.binding.AdBindingMarker;
import ads.video.VideoListener;
import ads.video.VideoLoader;
import app.ads.facebook.AdResult;
import app.ad.manager.AdManager;
import app.ads.reward.RewardVideoActivityListener;
import app.support.CommonUtils;

public class FbRewardedListener extends FbVideoListenerBase {
    public final AdBindingMarker callback;

    /**
     * Only callback is stored; the adapter argument is not kept.
     */
    public FbRewardedListener(FbRewardedAdAdapter fbRewardedAdapter, AdBindingMarker callback) {
        this.callback = callback;
    }

    @Override
    public void onRewardedVideoClosed() {
        if (callback != null) {
            // Casts callback to VideoLoader.VideoBinding and its listener to
            // RewardVideoActivityListener. Any other type throws ClassCastException.
            VideoListener listener = ((VideoLoader.VideoBinding) callback).loader.listener;
            if (listener != null) {
                ((RewardVideoActivityListener) listener).activity.finish();
            }
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        // rewarded is set only on completion. Closing the ad early leaves it unchanged.
        if (callback != null) {
            VideoListener listener = ((VideoLoader.VideoBinding) callback).loader.listener;
            if (listener != null) {
                ((RewardVideoActivityListener) listener).activity.rewarded = true;
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (callback != null) {
            // entry must be an AdResult; its positionCode feeds the report, and countClick reads
            // the same field through the entry.
            AdResult result = (AdResult) ((VideoLoader.VideoBinding) callback).entry;
            CommonUtils.reportChannelEvent(((VideoLoader.VideoBinding) callback).loader.adId, ((VideoLoader.VideoBinding) callback).loader.adParams, result.positionCode, "FB", 7);
            CommonUtils.countClick(((VideoLoader.VideoBinding) callback).entry.positionCode);
            // Click limits are checked per ad id and channel after the click is counted.
            CommonUtils.checkClickLimits(((VideoLoader.VideoBinding) callback).loader.adId, ((VideoLoader.VideoBinding) callback).entry.channel);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (callback != null) {
            VideoListener listener = ((VideoLoader.VideoBinding) callback).loader.listener;
            if (listener != null) {
                ((RewardVideoActivityListener) listener).activity.loadingView.setVisibility(View.GONE);
                // AdManager is notified with 3 only when an activity listener is present; the
                // report and counter below run either way.
                AdManager.getInstance().notifyCallback(3);
            }
            AdResult result = (AdResult) ((VideoLoader.VideoBinding) callback).entry;
            CommonUtils.reportChannelEvent(((VideoLoader.VideoBinding) callback).loader.adId, ((VideoLoader.VideoBinding) callback).loader.adParams, result.positionCode, "FB", 4);
            CommonUtils.countShow(((VideoLoader.VideoBinding) callback).entry.positionCode);
        }
    }
}
