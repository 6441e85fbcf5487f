/*
 * Main screen with two tabs, home and me, kept in step in both directions. Swiping the pager
 * selects the matching tab through PageChangeListener, and tab clicks go to MainTabListener. The
 * same TabItem list fills both the pager adapter and the tab layout, so position i means the same
 * tab in each.
 */
package com.obtavel.wts.ui.activity.main;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.base.BaseActivity;
import com.obtavel.wts.widget.tab.PageTabLayout;

import app.core.client.widget.tab.TabItem;
import app.ui.home.HomeTabItem;
import app.ui.home.MainTabListener;
import app.ui.home.MeTabItem;
import app.ui.home.pager.HomePagerAdapter;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    
    
    
    
    @BindView(R.id.homeTabLayout)
    public PageTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    /**
     * Created in initView; its public tabs list is what the pager shows.
     */
    public HomePagerAdapter pagerAdapter;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
    
    @Override
    public void initView() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        ArrayList<TabItem> tabs = new ArrayList<TabItem>();
        TabItem hometab = new HomeTabItem();
        TabItem metab = new MeTabItem();
        tabs.add(hometab);
        tabs.add(metab);
        // The adapter's list is cleared before adding, so it holds exactly these two tabs even if
        // it already held items.
        pagerAdapter.tabs.clear();
        if (!tabs.isEmpty()) {
            pagerAdapter.tabs.addAll(tabs);
        }
        // tell the pager its data changed
        pagerAdapter.notifyDataSetChanged();
        PageChangeListener pageChangeListener = new PageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);
        tabLayout.setTabs(tabs);
        tabLayout.setOnTabClickListener(new MainTabListener(this));
    }
    
    
    /**
     * Only onPageSelected acts: it moves tabLayout to that position. The others do nothing.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        
        @Override
        public void onPageSelected(int position) {
            // tabLayout becomes null after unbind, so a late page callback does nothing.
            if (tabLayout != null) {
                tabLayout.setCurrentTab(position);
            }
        }
    }
}
