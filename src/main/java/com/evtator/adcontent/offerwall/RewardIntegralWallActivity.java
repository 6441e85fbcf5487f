/*
 * Shows an offer-wall ad screen. onCreate takes the ad position and AdParams from the launching
 * intent. It builds an OfferWallLoader for that position, with an OfferWallActivityListener bound
 * to this activity, then either shows a cached ad or starts a load. onDestroy sends code 2 to
 * AdManager, destroys the loader's current request, and detaches the listener from each queued
 * request before clearing the list.
 */
package com.evtator.adcontent.offerwall;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evtator.adcommon.request.AdParams;
import com.obtavel.wts.R;

import ads.offerwall.OfferWallLoader;
import app.ad.request.BaseAdRequest;
import app.ad.manager.AdManager;
import app.ads.wall.OfferWallActivityListener;
import app.support.CommonUtils;

import java.util.Iterator;
import common.text.StringBuilders;

/**
 * 积分墙
 */

public class RewardIntegralWallActivity extends AppCompatActivity {

    public String adPosition;
    public AdParams adParams;


    public View loadingView;
    public OfferWallLoader offerWallHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_integral);

        adPosition   = this.getIntent().getStringExtra("key_ad_position");
        adParams = (AdParams) this.getIntent().getSerializableExtra("key_ad_params");

        loadingView = findViewById(R.id.layout_loading);

        // The loader's paused flag, listener and params are all set before showCachedAd, so the
        // cached show and the fresh load both see them.
        offerWallHelper = new OfferWallLoader(this, adPosition);
        OfferWallActivityListener listener = new OfferWallActivityListener(this);
        StringBuilders.appendToString(StringBuilders.create("OfferWall start Request ad, position  = "), offerWallHelper.adId);
        offerWallHelper.paused = false;
        offerWallHelper.listener = listener;
        offerWallHelper.adParams = this.adParams;
        // 没有可直接展示的广告时才发起请求
        if (!offerWallHelper.showCachedAd()) {
            offerWallHelper.loadAd();
            // Runs only on the load path; showing a cached ad reports nothing here.
            CommonUtils.reportPositionEvent(offerWallHelper.adId, offerWallHelper.adParams, "", "", 1, 0L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().notifyCallback(2);
        if (offerWallHelper != null) {
            BaseAdRequest adRequest = offerWallHelper.adRequest;
            if (adRequest != null) {
                adRequest.destroy();
            }
            if (CommonUtils.isNotEmpty(offerWallHelper.requests)) {
                Iterator<BaseAdRequest> iterator = offerWallHelper.requests.iterator();
                while (iterator.hasNext()) {
                    // Listeners are nulled before clear(), so queued requests drop their link to
                    // this screen's listener.
                    iterator.next().listener = null;
                }
                offerWallHelper.requests.clear();
            }
        }
    }
}
