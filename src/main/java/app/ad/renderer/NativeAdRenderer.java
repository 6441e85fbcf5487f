/*
 * Creates a view for a parent container, then bindView fills such a view from one ad entry;
 * getName labels the renderer.
 */
package app.ad.renderer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.model.AdEntry;

public interface NativeAdRenderer<T extends AdEntry> {
    String getName();
    View createView(Context ctx, ViewGroup parent);
    void bindView(View view, T ad);
}
