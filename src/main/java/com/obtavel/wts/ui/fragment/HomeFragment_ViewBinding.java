/*
 * Binds HomeFragment's views and its clear button. The base binding fills the shared refresh
 * layout first, then this binding fills the crossword and pictures views. A click on doClear asks
 * the ad manager to show ad type 1 at the common reward video position, with a PlayResultCallback
 * for the fragment. unbind clears the fragment's fields and the click listener, then the base
 * fields, and may run only once.
 */
package com.obtavel.wts.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obtavel.cword.widget.CrosswordsView;
import com.obtavel.cword.widget.PicsView;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.fragment.base.BaseFragment_ViewBinding;

import app.ad.manager.AdManager;
import app.ui.me.PlayResultCallback;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  public HomeFragment target;

  public View doClearView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.crosswordsView = Utils.findRequiredViewAsType(source, R.id.crosswordsView, "field 'crosswordsView'", CrosswordsView.class);
    target.picsView = Utils.findRequiredViewAsType(source, R.id.picsView, "field 'picsView'", PicsView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.doClear, "field 'doClear' and method 'OnClick'");
    // This only checks that doClear is a Button, and throws otherwise. The cast result is not
    // kept; the plain View is stored so that unbind can detach its listener.
    Utils.castView(view, R.id.doClear, "field 'doClear'", Button.class);
    doClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (p0.getId() == R.id.doClear) {
          AdManager.getInstance().showAd(1, "AD_POSITION_COMMON_REWARD_VIDEO", null, new PlayResultCallback(target));
        }
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crosswordsView = null;
    target.picsView = null;

    doClearView.setOnClickListener(null);
    doClearView = null;

    super.unbind();
  }
}
