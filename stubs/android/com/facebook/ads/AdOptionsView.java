// Stand-in for the Facebook Audience Network SDK com.facebook.ads.AdOptionsView (not served): the
// AdChoices mark of a native ad, here a plain label.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        addView(AudienceNetworkAds.placeholder(context, "AdChoices"));
    }
}
