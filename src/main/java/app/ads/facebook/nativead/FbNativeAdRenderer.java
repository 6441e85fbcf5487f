/*
 * Renders a loaded Facebook native AdResult into a layout described by a NativeViewConfig.
 * createView inflates config.layoutId without attaching it to the parent. bindView looks up the
 * child views, fills the text fields, and registers the media, icon and call-to-action views for
 * clicks. It then puts an AdOptionsView into the ad-choices container. The renderer holds no
 * per-ad state, so one instance can bind many views in turn.
 */
package app.ads.facebook.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import app.ad.renderer.NativeAdRenderer;
import ad.model.AdEntry;
import app.ads.facebook.AdResult;
import app.support.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FbNativeAdRenderer implements NativeAdRenderer {

    public final NativeViewConfig config;

    public FbNativeAdRenderer(NativeViewConfig config) {
        this.config = config;
    }

    @Override
    public String getName() {
        return "FB";
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned view itself.
        return LayoutInflater.from(context).inflate(config.layoutId, parent, false);
    }

    @Override
    public void bindView(View view, AdEntry entry) {
        // Throws ClassCastException if entry is not an AdResult; result.nativeAd must be non-null
        // because it is dereferenced below.
        AdResult result = (AdResult) entry;
        // One holder per bound view is kept in the view's tag, so the findViewById lookups run only
        // the first time a view is bound, and the holder goes when its view does.
        NativeViewHolder holder = view != null && view.getTag() instanceof NativeViewHolder
                ? (NativeViewHolder) view.getTag() : null;
        if (holder == null) {
            NativeViewConfig viewConfig = config;
            // With a null view or config an empty holder is used, and all of its fields stay null.
            if (view != null && viewConfig != null) {
                holder = new NativeViewHolder();
                holder.root = view;
                holder.title = (TextView) view.findViewById(viewConfig.titleId);
                holder.body = (TextView) view.findViewById(viewConfig.bodyId);
                holder.callToAction = (TextView) view.findViewById(viewConfig.callToActionId);
                holder.adChoicesContainer = (LinearLayout) view.findViewById(viewConfig.adChoicesId);
                holder.mediaView = (MediaView) view.findViewById(viewConfig.mediaViewId);
                holder.iconView = (MediaView) view.findViewById(viewConfig.iconViewId);
                holder.advertiserName = (TextView) view.findViewById(viewConfig.advertiserNameId);
            } else {
                holder = new NativeViewHolder();
            }
            if (view != null) {
                view.setTag(holder);
            }
        }

        NativeAd nativeAd = result.nativeAd;
        // Clears any earlier registration of this ad before registering it again, so rebinding the
        // same ad does not stack registrations.
        nativeAd.unregisterView();

        // Holder fields are null when the layout lacks that id or the holder was built empty,
        // which is why these go through setTextIfPresent.
        CommonUtils.setTextIfPresent(holder.title, nativeAd.getAdHeadline());
        CommonUtils.setTextIfPresent(holder.body, nativeAd.getAdBodyText());
        CommonUtils.setTextIfPresent(holder.callToAction, nativeAd.getAdCallToAction());
        CommonUtils.setTextIfPresent(holder.advertiserName, nativeAd.getAdvertiserName());

        LinearLayout adChoicesContainer = holder.adChoicesContainer;

        List<View> clickableViews = new ArrayList<>();
        // Entries can be null when the layout lacks those views; they are added to the clickable
        // list as they are.
        clickableViews.add(holder.mediaView);
        clickableViews.add(holder.callToAction);
        clickableViews.add(holder.iconView);
        // The root is registered as the ad view, with mediaView showing the main media and
        // iconView the icon.
        nativeAd.registerViewForInteraction(holder.root, holder.mediaView,
                holder.iconView, clickableViews);

        if (adChoicesContainer != null) {
            adChoicesContainer.removeAllViews();
            View root = holder.root;
            // The NativeAdLayout is passed only when the inflated root view is one; otherwise the
            // options view gets null.
            NativeAdLayout nativeAdLayout = root instanceof NativeAdLayout ?
                    (NativeAdLayout) root : null;
            AdOptionsView adOptionsView = new AdOptionsView(adChoicesContainer.getContext(),
                    nativeAd, nativeAdLayout);
            // Index 0 puts the options view before any other children the container holds.
            adChoicesContainer.addView(adOptionsView, 0);
        }

        if (holder.title != null) {
            // Tags the title so the SDK can identify it as the ad's headline component; skipped
            // when the layout has no title view.
            NativeAdBase.NativeComponentTag.tagView(holder.title, NativeAdBase.NativeComponentTag.AD_TITLE);
        }
        if (holder.callToAction != null) {
            NativeAdBase.NativeComponentTag.tagView(holder.callToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        }
    }
}
