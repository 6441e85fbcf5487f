/*
 * Configures how a native ad is drawn in this view. registerViewRender builds a NativeViewConfig
 * that maps each ad asset (title, body, media, ad-choices icon, call-to-action, app icon and
 * advertiser name) to a view id inside layout_ad_facebook_home. It then registers an
 * FbNativeAdRenderer built from that config. The three constructors only pass their arguments
 * through to NativeAdRenderView.
 */
package com.obtavel.wts.ui.activity.main.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.evtator.adcontent.nativead.NativeAdRenderView;
import com.obtavel.wts.R;

import app.ads.facebook.nativead.FbNativeAdRenderer;
import app.ads.facebook.nativead.NativeViewConfig;

public class MainNativeView extends NativeAdRenderView {
    @Override
    public void registerViewRender() {
        // The layout given here is the ad template, and each id assigned below refers to a view in
        // it.
        NativeViewConfig.Builder mainBuilder = new NativeViewConfig.Builder(R.layout.layout_ad_facebook_home);
        mainBuilder.titleId = R.id.native_title;
        mainBuilder.bodyId = R.id.native_body;
        mainBuilder.mediaViewId = R.id.fb_native_main_media;
        mainBuilder.adChoicesId = R.id.native_privacy_information_icon_image;
        mainBuilder.callToActionId = R.id.native_cta;
        mainBuilder.iconViewId = R.id.native_icon_image;
        mainBuilder.advertiserNameId = R.id.mTvAppName;
        NativeViewConfig builderMainFb = new NativeViewConfig(mainBuilder);
        registerView(new FbNativeAdRenderer(builderMainFb));
    }

    public MainNativeView(Context context) {
        super(context);
    }

    public MainNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
