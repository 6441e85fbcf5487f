/*
 * Binds StartActivity's two annotated view fields from the given root view and clears them on
 * unbind.
 */
package com.obtavel.wts.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavel.wts.R;

public class StartActivity_ViewBinding implements Unbinder {
  public StartActivity target;

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    // findRequiredView fails, quoting the field name, when the id is absent from the layout.
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.nameTv = null;
  }
}
