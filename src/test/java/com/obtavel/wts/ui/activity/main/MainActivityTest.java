/*
 * Builds MainActivity and checks three things: its tab list and view pager stay in step in both
 * directions, the first page is the home fragment with level 1 loaded, and setTabs with an empty
 * or null list leaves no tabs. Tab clicks go through the tab RecyclerView's view holders and page
 * changes through setCurrentItem. Each is followed by idling the main looper so the listeners run.
 */
package com.obtavel.wts.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obtavel.wts.ui.fragment.HomeFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.base.tools.KeyValueStore;

/** Two-tab screen: tabs follow the pager and the pager follows the tabs; Home holds the crossword. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsAndPagerFollowEachOther() {
        KeyValueStore.getInstance().put("LAST_LEVEL", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.tabLayout.tabListAdapter.getItemCount());
        assertEquals(2, activity.pagerAdapter.getCount());

        // Clicking the second tab's item view, found by adapter position, must move the pager to
        // page 1 and mark that tab selected.
        activity.tabLayout.mTabListView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, activity.tabLayout.tabListAdapter.selectedPosition);

        // The reverse direction: changing the page moves the selected tab back to 0.
        activity.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.tabLayout.tabListAdapter.selectedPosition);

        HomeFragment home = (HomeFragment) activity.pagerAdapter.getItem(0);
        assertEquals(9, home.crosswordsView.topViews.size()); // BUTTERCUP

        activity.tabLayout.setTabs(new ArrayList<>());
        assertEquals(0, activity.tabLayout.tabListAdapter.getItemCount());
        // null is accepted and leaves the same empty tab list as an empty list does.
        activity.tabLayout.setTabs(null);
        assertEquals(0, activity.tabLayout.tabListAdapter.getItemCount());
    }
}
