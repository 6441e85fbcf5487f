package com.evtator.adcontent.reward;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evtator.adcommon.request.AdParams;

import ads.video.VideoLoader;
import ad.model.AdEntry;
import app.ad.request.BaseAdRequest;
import app.ad.manager.AdManager;
import app.ad.manager.LayoutIds;
import app.ad.manager.ViewIds;
import app.ads.reward.AdPageActivity;
import app.base.text.util.StringUtils;
import app.report.ad.event.track.data.util.AdEventReporter;

import java.util.Iterator;

/**
 * 激励视频广告页
 */

public class RewardVideoActivity extends AppCompatActivity {


    public String adPosition;
    public AdParams adParams;
    /**
     * Never set inside this class; it decides which code onDestroy sends.
     */
    public boolean rewarded;


    public View loadingView;
    public VideoLoader videoHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_reward_video);

        adPosition   = this.getIntent().getStringExtra("key_ad_position");
        adParams = (AdParams) this.getIntent().getSerializableExtra("key_ad_params");

        loadingView = findViewById(ViewIds.layout_loading);

        videoHelper = new VideoLoader(this, adPosition);
        AdPageActivity listener = new AdPageActivity(this);
        StringUtils.appendAndLog(StringUtils.newBuilder("Video start Request video ad, position  = "), videoHelper.position);
        videoHelper.finished = false;
        videoHelper.listener = listener;
        videoHelper.adParams = this.adParams;
        // 没有可直接展示的广告时才发起请求
        if (!videoHelper.showCachedAd()) {
            videoHelper.requestAd();
            // The request event is reported only when a new request goes out, never when a cached
            // ad is shown.
            AdEventReporter.reportAdEvent(videoHelper.position, videoHelper.adParams, "", "", 1, 0L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(this.rewarded) {
            Bundle bundle = new Bundle();
            bundle.putString("code", adPosition);
        }

        // 1 when rewarded, otherwise 2; sent on every destroy, even if no ad was ever shown.
        AdManager.getInstance().notifyCallback(this.rewarded ? 1 : 2);
        if (videoHelper != null) {
            BaseAdRequest adRequest = videoHelper.adRequest;
            if (adRequest != null) {
                // The pending request is destroyed before the entries are cleared, so no late
                // result lands on a half-torn page.
                adRequest.destroy();
            }
            if (AdEventReporter.isNotEmpty(videoHelper.adEntries)) {
                Iterator<AdEntry> iterator = videoHelper.adEntries.iterator();
                while (iterator.hasNext()) {
                    // Listeners are detached before the list is emptied so no entry keeps a
                    // reference back to this page's listener.
                    iterator.next().listener = null;
                }
                videoHelper.adEntries.clear();
            }
        }
    }
}
