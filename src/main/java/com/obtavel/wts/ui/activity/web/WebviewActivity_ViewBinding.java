/*
 * Connects WebviewActivity to its layout. The constructor looks up each required view under the
 * source, stores it in the activity's public field, and routes clicks on the back icon, the
 * WhatsApp share button and the copy-link button to the activity's OnClick, which dispatches by
 * view id. unbind reverses this once: it nulls the fields and detaches the listeners, and a second
 * call throws IllegalStateException.
 */
package com.obtavel.wts.ui.activity.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obtavel.wts.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  public WebviewActivity target;

  /**
   * Kept so unbind can remove the listeners from the same views.
   */
  public View viewLeftIcon;

  public View viewShareToWhatsapp;

  public View viewCopyLink;

  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.shareBottomRe = Utils.findRequiredViewAsType(source, R.id.shareBottomRe, "field 'shareBottomRe'", RelativeLayout.class);
    // The ad frame and holder view are looked up but not stored, so the layout must still contain
    // them for binding to succeed.
    Utils.findRequiredViewAsType(source, R.id.adFramelayout, "field 'adFramelayout'", FrameLayout.class);
    Utils.findRequiredView(source, R.id.holderView, "field 'holderView'");
    target.activeFramelayout1 = Utils.findRequiredViewAsType(source, R.id.activeFramelayout1, "field 'activeFramelayout1'", FrameLayout.class);
    target.activeFramelayout2 = Utils.findRequiredViewAsType(source, R.id.activeFramelayout2, "field 'activeFramelayout2'", FrameLayout.class);
    // One lookup serves both the field and the listener, and the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'leftIcon' and method 'OnClick'");
    target.leftIcon = Utils.castView(view, R.id.leftIcon, "field 'leftIcon'", ImageView.class);
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.titleWrapperLin = Utils.findRequiredViewAsType(source, R.id.titleWrapperLin, "field 'titleWrapperLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shareToWhatsapp, "method 'OnClick'");
    viewShareToWhatsapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyLink, "method 'OnClick'");
    viewCopyLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // already-nulled fields.
    this.target = null;

    // The activity's view fields are nulled, so code running after unbind must not use them.
    target.mSwipeRefreshLayout = null;
    target.container = null;
    target.shareBottomRe = null;
    target.activeFramelayout1 = null;
    target.activeFramelayout2 = null;
    target.leftIcon = null;
    target.titleTv = null;
    target.titleWrapperLin = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewShareToWhatsapp.setOnClickListener(null);
    viewShareToWhatsapp = null;
    viewCopyLink.setOnClickListener(null);
    viewCopyLink = null;
  }
}
