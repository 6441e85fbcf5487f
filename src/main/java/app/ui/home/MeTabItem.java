/*
 * Me tab descriptor with the title "Me" and the launcher icon in both slots. Its MeFragment is
 * created with the item and returned unchanged by each getFragment call.
 */
package app.ui.home;

import com.obtavel.wts.R;
import com.obtavel.wts.ui.fragment.base.BaseFragment;

import app.ui.me.MeFragment;
import app.core.client.widget.tab.TabItem;

public class MeTabItem implements TabItem {

    public MeFragment fragment = new MeFragment();
    @Override
    public String getTitle() {
        return "Me";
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
