/*
 * Loads a banner ad for a position code and shows its view inside this FrameLayout. requestAd
 * builds a BannerLoader that calls back to onResult, and a cached ad is tried before a new load
 * starts. onResult first reports success or failure to the caller's StateListener. It then
 * attaches the banner view only when the "FB" provider and its video handler are registered. The
 * ad entry is destroyed when the view leaves the window.
 */
package com.evtator.adcontent.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtator.adcommon.request.AdParams;

import app.ads.callback.StateListener;
import ad.model.AdEntry;
import app.ad.request.AdProvider;
import app.ad.request.AdProviderRegistry;
import ads.banner.BannerLoader;
import ads.banner.ResultListener;
import app.ad.util.LogUtil;
import app.ads.facebook.AdResult;
import app.support.CommonUtils;

public class BannerAdView extends FrameLayout implements ResultListener {

    /**
     * Receives onStateChanged(true or false) from each load result; null when the one-argument
     * requestAd is used.
     */
    public StateListener mResultListener;
    public AdParams mAdParam;
    public String mAdPositionCode;
    /**
     * Last non-null entry from onResult, kept so destroy() can release it even when no view was
     * attached.
     */
    public AdEntry mCurAdEntity;
    /**
     * Set only after a banner view is actually added. Once true, it makes every later requestAd
     * call return immediately for the life of this view.
     */
    public boolean isShowSuccess = false;

    public BannerAdView(@NonNull Context context) {
        this(context, null);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBanner();
    }

    private void initBanner() {

    }

    public void requestAd(String adPositionCode) {
        requestAd(adPositionCode, null,null);
    }

    public void requestAd(String adPositionCode, AdParams adParams, StateListener stateListener) {
        // This guard stops a shown banner from being replaced or loaded twice.
        if (isShowSuccess) {
            return;
        }
        mAdPositionCode = adPositionCode;
        mResultListener = stateListener;
        mAdParam = adParams;
        BannerLoader bannerLoader = new BannerLoader(adPositionCode);
        // Registers this view as the loader's callback, so results arrive in onResult.
        bannerLoader.listener = this;
        bannerLoader.adParams = mAdParam;
        LogUtil.logInfo("Banner start Request ad position  = " + bannerLoader.adId);
        // A new request and the CommonUtils.reportPositionEvent call happen only when showCachedAd returns false.
        if (!bannerLoader.showCachedAd()) {
            bannerLoader.loadAd();
            CommonUtils.reportPositionEvent(bannerLoader.adId, bannerLoader.adParams, "", "", 1, 0L);
        }
    }

    public void destroy() {
        if (mCurAdEntity != null) {
            mCurAdEntity.destroy();
        }
    }


    @Override
    public void onResult(AdEntry adEntry) {
        try {
            // The listener hears true for any non-null entry, even if the checks below then show
            // nothing.
            if (mResultListener != null)
                mResultListener.onStateChanged((adEntry != null));
            if (null == adEntry) {
                return;
            }
            mCurAdEntity = adEntry;

            // Clears any earlier banner before the provider checks, so a failed check leaves this
            // view empty.
            removeAllViews();


            // only the Facebook provider renders banners here
            AdProvider provider = AdProviderRegistry.getInstance().providers.get("FB");

            // Without the FB provider or its video handler, or without a banner view, the entry
            // stays in mCurAdEntity but nothing is added and isShowSuccess stays false.
            if (provider == null || provider.getVideoHandler() == null) {
                return;
            }
            // A non-AdResult entry throws here, and the catch below only prints that exception.
            AdResult result = (AdResult) adEntry;
          RelativeLayout layout =  ((RelativeLayout)result.bannerView);

          if (layout != null)
          {
              // A banner view still attached to another parent must be detached first, because
              // addView throws on a view that already has a parent.
              if(layout.getParent() != null)
              {

                 ViewGroup parent = (ViewGroup) layout.getParent();

                  if (parent != null)
                  {

                      parent.removeView(layout);
                  }

              }

              // This checks again after the removal, so the banner is added only once it is
              // actually free.
              if (layout.getParent() == null)
              {

                  removeAllViews();
                  addView(((RelativeLayout)((AdResult)adEntry).bannerView));
                  isShowSuccess = true;
              }


          }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the ad entry on detach, but isShowSuccess is left as is.
        destroy();

    }
}
