/*
 * Home tab descriptor with the title "Home" and the launcher icon in both icon slots. Its
 * HomeFragment is created with the item, so getFragment returns the same instance on every call.
 */
package app.ui.home;

import com.obtavel.wts.R;
import com.obtavel.wts.ui.fragment.HomeFragment;
import com.obtavel.wts.ui.fragment.base.BaseFragment;

import app.core.client.widget.tab.TabItem;

public class HomeTabItem implements TabItem {
    public HomeFragment fragment = new HomeFragment();
    @Override
    public String getTitle() {
        return "Home";
    }

    @Override
    public int[] getIcons() {
        return new int[]{R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    }

    @Override
    public BaseFragment getFragment() {
        return fragment;
    }
}
