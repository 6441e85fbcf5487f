/*
 * Binds the plain icon, selected icon and name views of one tab item, reached from TabViewHolder's
 * constructor through ButterKnife.bind. Each view is required, so the view_home_tab layout must
 * hold all three ids with matching types. unbind clears the fields and throws if called a second
 * time.
 */
package com.obtavel.wts.widget.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obtavel.wts.R;

public class PageTabLayout$TabListAdapter$TabViewHolder_ViewBinding implements Unbinder {
  public PageTabLayout.TabListAdapter.TabViewHolder target;

  public PageTabLayout$TabListAdapter$TabViewHolder_ViewBinding(PageTabLayout.TabListAdapter.TabViewHolder target,
      View source) {
    this.target = target;

    target.imgTab = Utils.findRequiredViewAsType(source, R.id.img_tab, "field 'imgTab'", ImageView.class);
    target.imgTabSelected = Utils.findRequiredViewAsType(source, R.id.img_tab_selected, "field 'imgTabSelected'", ImageView.class);
    target.txtTabName = Utils.findRequiredViewAsType(source, R.id.txt_tab_name, "field 'txtTabName'", TextView.class);
  }

  @Override
  public void unbind() {
    PageTabLayout.TabListAdapter.TabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTab = null;
    target.imgTabSelected = null;
    target.txtTabName = null;
  }
}
