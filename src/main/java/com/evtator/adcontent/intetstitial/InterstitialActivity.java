package com.evtator.adcontent.intetstitial;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evtator.adcommon.request.AdParams;

import app.ad.manager.AdManager;
import app.ad.manager.LayoutIds;
import app.ad.manager.ViewIds;
import app.ads.interstitial.InterstitialListener;
import ad.model.AdEntry;
import ads.interstitial.InterstitialLoader;
import app.ad.util.LogUtil;
import e.f.a.c.d.l.q.a_2;

/**
 * The position code and params come from the extras "key_ad_position" and "key_ad_params". Either
 * is null if the starting Intent omits it.
 */
public class InterstitialActivity extends AppCompatActivity {
    public InterstitialLoader adRequest;
    public View loadingView;
    public String adPositionCode;
    public AdParams adParams;
    public Handler handler;
    public boolean isLoaded;
    public boolean isAdShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_interstitial);

        // Created on the thread running onCreate. onDestroy removes all of its callbacks and
        // messages with a null token, so none run after destruction.
        handler = new Handler();

        loadingView = findViewById(ViewIds.layout_loading);
        adPositionCode = getIntent().getStringExtra("key_ad_position");
        adParams = (AdParams) getIntent().getSerializableExtra("key_ad_params");

        adRequest = new InterstitialLoader(adPositionCode);
        adRequest.resultListener = new InterstitialListener(this);
        adRequest.adParams = adParams;
        LogUtil.log("Interstitial start Request ad position  = " + adRequest.positionCode);
        // As with the other views, a fresh request and a_2.t run only when checkCache returns
        // false.
        if (!adRequest.checkCache()) {
            adRequest.requestAd();
            a_2.t(adRequest.positionCode, adRequest.adParams, "", "", 1, 0L);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adRequest != null) {
            AdEntry entry = adRequest.adEntry;
            if (entry != null) {
                entry.show();
            }
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Runs on every destroy, even when nothing loaded. It passes 1 if isAdShown was set and 2
        // otherwise.
        AdManager.getInstance().notifyCallback(isAdShown ? 1 : 2);
    }

}
