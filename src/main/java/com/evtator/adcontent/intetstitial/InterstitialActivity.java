/*
 * Full-screen activity that requests an interstitial ad for the position code and AdParams passed
 * in its Intent. The loader's listener is an InterstitialCloseListener bound to this activity. On
 * destroy it releases the loaded ad, drops pending handler work, and reports the outcome to
 * AdManager.
 */
package com.evtator.adcontent.intetstitial;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evtator.adcommon.request.AdParams;
import com.obtavel.wts.R;

import app.ad.manager.AdManager;
import app.ads.interstitial.InterstitialCloseListener;
import ad.model.AdEntry;
import ads.interstitial.InterstitialLoader;
import app.ad.util.LogUtil;
import app.support.CommonUtils;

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

        setContentView(R.layout.activity_interstitial);

        handler = new Handler();

        loadingView = findViewById(R.id.layout_loading);
        // A missing extra gives a null position code, and a missing params extra casts to null
        // without error.
        adPositionCode = getIntent().getStringExtra("key_ad_position");
        adParams = (AdParams) getIntent().getSerializableExtra("key_ad_params");

        adRequest = new InterstitialLoader(adPositionCode);
        adRequest.listener = new InterstitialCloseListener(this);
        adRequest.adParams = adParams;
        LogUtil.logInfo("Interstitial start Request ad position  = " + adRequest.adId);
        // As with the other views, a fresh request and CommonUtils.reportPositionEvent run only when showCachedAd returns
        // false.
        if (!adRequest.showCachedAd()) {
            adRequest.loadAd();
            CommonUtils.reportPositionEvent(adRequest.adId, adRequest.adParams, "", "", 1, 0L);
        }

    }

    @Override
    public void onDestroy() {
        // This cleanup runs however the activity finishes, so AdManager is notified once for each
        // instance that is destroyed.
        super.onDestroy();
        if (adRequest != null) {
            AdEntry entry = adRequest.currentAd;
            if (entry != null) {
                entry.destroy();
            }
        }
        if (handler != null) {
            // A null token removes every pending callback and message, so none runs after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        // Sends 1 if isAdShown is true when the activity is destroyed, otherwise 2.
        AdManager.getInstance().notifyCallback(isAdShown ? 1 : 2);
    }

}
