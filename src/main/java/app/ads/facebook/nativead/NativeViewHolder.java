/*
 * Mutable cache of a bound native ad view's children, kept in the view's tag by
 * FbNativeAdRenderer; any field may be null when that child is absent.
 */
package app.ads.facebook.nativead;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;

public class NativeViewHolder {

    public View root;
    public TextView title;
    public TextView body;
    public TextView callToAction;
    public LinearLayout adChoicesContainer;
    public MediaView mediaView;
    public MediaView iconView;
    public TextView advertiserName;
}
