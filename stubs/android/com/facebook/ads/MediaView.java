// Stand-in for the Facebook Audience Network SDK com.facebook.ads.MediaView (not served): where a
// native ad's media or icon goes; it shows a plain labelled placeholder.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called when a native ad is bound to this view. */
    void showPlaceholder(String label) {
        removeAllViews();
        addView(AudienceNetworkAds.placeholder(getContext(), label),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
