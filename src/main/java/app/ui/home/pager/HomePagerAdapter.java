/*
 * Pager adapter that shows one page per TabItem in tabs, in list order, using each tab's own
 * fragment instance.
 */
package app.ui.home.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.core.client.widget.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public List<TabItem> tabs = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fragmentManager) {
        // With this behavior only the current page's fragment reaches RESUMED; the other pages
        // stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

}
