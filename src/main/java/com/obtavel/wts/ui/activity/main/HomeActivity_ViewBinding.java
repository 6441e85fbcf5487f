/*
 * Wires HomeActivity's views. The constructor finds each required view by id in source, casts it
 * and stores it in the target's field, and gives the head image a debounced click that opens
 * UserCenterActivity. unbind reverses this and may run only once.
 */
package com.obtavel.wts.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtavel.cword.widget.CrosswordsView;
import com.obtavel.cword.widget.PicsView;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.usercenter.UserCenterActivity;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  /**
   * Kept as a plain View so unbind can remove the click listener.
   */
  public View headImgView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.crosswordsView = Utils.findRequiredViewAsType(source, R.id.crosswordsView, "field 'crosswordsView'", CrosswordsView.class);
    target.picsView = Utils.findRequiredViewAsType(source, R.id.picsView, "field 'picsView'", PicsView.class);
    view = Utils.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'OnClick'");
    target.headImg = Utils.castView(view, R.id.headImg, "field 'headImg'", ImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Because of the id check, only the head image opens the user center.
        if (p0.getId() == R.id.headImg) {
          // Uses the activity field set in BaseActivity.onCreate; an exception from startActivity
          // is swallowed.
          Activity activity = target.activity;
          try {
            activity.startActivity(new Intent(activity, UserCenterActivity.class));
          } catch (Exception e) {
          }
        }
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw the exception above.
    this.target = null;

    target.crosswordsView = null;
    target.picsView = null;
    target.headImg = null;
    target.adContainer = null;

    headImgView.setOnClickListener(null);
    headImgView = null;
  }
}
