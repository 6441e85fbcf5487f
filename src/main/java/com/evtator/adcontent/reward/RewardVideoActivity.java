/*
 * Shows a rewarded-video ad screen. onCreate reads the ad position and AdParams from the launching
 * intent, builds a VideoLoader with a RewardVideoActivityListener bound to this activity, and
 * shows a cached ad or starts a load. On destroy, the rewarded flag picks the code sent to
 * AdManager. Then the loader's current request is destroyed, and each queued request loses its
 * listener before the list is cleared.
 */
package com.evtator.adcontent.reward;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evtator.adcommon.request.AdParams;
import com.obtavel.wts.R;

import ads.video.VideoLoader;
import app.ad.request.BaseAdRequest;
import app.ad.manager.AdManager;
import app.ads.reward.RewardVideoActivityListener;
import app.support.CommonUtils;

import java.util.Iterator;
import common.text.StringBuilders;

/**
 * 激励视频广告页
 */

public class RewardVideoActivity extends AppCompatActivity {


    public String adPosition;
    public AdParams adParams;
    /**
     * Starts false and is not set within this class; onDestroy turns it into callback code 1 when
     * true, else 2.
     */
    public boolean rewarded;


    public View loadingView;
    public VideoLoader videoHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video);

        adPosition   = this.getIntent().getStringExtra("key_ad_position");
        adParams = (AdParams) this.getIntent().getSerializableExtra("key_ad_params");

        loadingView = findViewById(R.id.layout_loading);

        videoHelper = new VideoLoader(this, adPosition);
        RewardVideoActivityListener listener = new RewardVideoActivityListener(this);
        StringBuilders.appendToString(StringBuilders.create("Video start Request video ad, position  = "), videoHelper.adId);
        videoHelper.paused = false;
        videoHelper.listener = listener;
        // Set before showCachedAd, so a cached show or a fresh load already has the listener and
        // params.
        videoHelper.adParams = this.adParams;
        // 没有可直接展示的广告时才发起请求
        if (!videoHelper.showCachedAd()) {
            videoHelper.loadAd();
            CommonUtils.reportPositionEvent(videoHelper.adId, videoHelper.adParams, "", "", 1, 0L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(this.rewarded) {
            Bundle bundle = new Bundle();
            bundle.putString("code", adPosition);
        }

        // Sent after super.onDestroy and before the requests are torn down; e.g. a closed video
        // with rewarded still false reports 2.
        AdManager.getInstance().notifyCallback(this.rewarded ? 1 : 2);
        if (videoHelper != null) {
            BaseAdRequest adRequest = videoHelper.adRequest;
            if (adRequest != null) {
                adRequest.destroy();
            }
            if (CommonUtils.isNotEmpty(videoHelper.requests)) {
                Iterator<BaseAdRequest> iterator = videoHelper.requests.iterator();
                while (iterator.hasNext()) {
                    iterator.next().listener = null;
                }
                videoHelper.requests.clear();
            }
        }
    }
}
