/*
 * Shows a row of tabs in a RecyclerView grid that fills the whole frame, and keeps track of which
 * tab is selected. setTabs copies the items and sets the column count to the tab count, so all
 * tabs share one row. setCurrentTab or a click sets selectedPosition and rebinds every item. The
 * selected item shows its second icon and its title, the others only their first icon, and a click
 * also moves the listener's activity pager to that tab.
 */
package com.obtavel.wts.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtavel.wts.R;

import app.ui.home.MainTabListener;

import app.core.client.widget.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

public class PageTabLayout extends FrameLayout {
    public RecyclerView mTabListView;
    public TabListAdapter tabListAdapter;
    public OnTabClickListener clickListener;

    public PageTabLayout(Context context) {
        this(context, null);
    }

    public PageTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTab();
    }

    private void initTab() {
        // Turned off here and on the RecyclerView, so tab items can draw past their bounds.
        setClipChildren(false);
        mTabListView = new RecyclerView(getContext());
        LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(mTabListView, params);
        // A three-column grid stays in place until setTabs replaces it with one column per tab.
        mTabListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTabListView.setClipChildren(false);
        tabListAdapter = new TabListAdapter();
        mTabListView.setAdapter(tabListAdapter);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.clickListener = onTabClickListener;
    }

    /**
     * There is no range check, so a position outside the tabs leaves every item unselected.
     */
    public void setCurrentTab(int position) {
        if (tabListAdapter != null) {
            tabListAdapter.selectedPosition = position;
            tabListAdapter.notifyDataSetChanged();
        }
    }

    public class TabListAdapter extends RecyclerView.Adapter {
        public int selectedPosition;
        public List<TabItem> tabs = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_tab, parent, false);
            return new TabViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final TabViewHolder tabViewHolder = (TabViewHolder) holder;
            final TabItem tab = tabs.get(position);
            if (tab != null) {
                // icons must hold at least two entries: index 0 for the plain state and index 1
                // for the selected one.
                int[] icons = tab.getIcons();
                if (position == selectedPosition) {
                    tabViewHolder.txtTabName.setVisibility(VISIBLE);
                    tabViewHolder.imgTabSelected.setVisibility(VISIBLE);
                    tabViewHolder.imgTab.setVisibility(GONE);
                    tabViewHolder.imgTabSelected.setImageResource(icons[1]);
                    tabViewHolder.txtTabName.setText(tab.getTitle());
                } else {
                    tabViewHolder.txtTabName.setVisibility(GONE);
                    tabViewHolder.imgTabSelected.setVisibility(GONE);
                    tabViewHolder.imgTab.setImageResource(icons[0]);
                    tabViewHolder.imgTab.setVisibility(VISIBLE);
                }

                // The position is captured at bind time. Every selection calls
                // notifyDataSetChanged, which rebinds the items, so the captured positions stay
                // current.
                tabViewHolder.itemView.setOnClickListener(v -> onItemClick(position, tab, v));
            }
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        /**
         * Selects the item and redraws all tabs. If a listener is set, it must be a
         * MainTabListener; its activity's viewPager is switched to the same position with smooth
         * scrolling.
         */
        public void onItemClick(int position, TabItem tabItem, View view) {
            selectedPosition = position;
            notifyDataSetChanged();
            if (clickListener != null) {
                ((MainTabListener) clickListener).activity.viewPager.setCurrentItem(position, true);
            }
        }

        public class TabViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_tab)
            public ImageView imgTab;
            @BindView(R.id.img_tab_selected)
            public ImageView imgTabSelected;
            @BindView(R.id.txt_tab_name)
            public TextView txtTabName;

            public TabViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the argument list
     * are not shown. For example, four tabs give a four-column grid, which puts them all in one
     * row.
     */
    public void setTabs(List<TabItem> tabs) {
        if (tabListAdapter != null) {
            tabListAdapter.tabs.clear();
            // A null list counts as empty, so the adapter ends up with no tabs.
            boolean isEmpty = tabs == null || tabs.size() == 0;
            if (!isEmpty) {
                tabListAdapter.tabs.addAll(tabs);
            }
            tabListAdapter.notifyDataSetChanged();
            // One column at least: a grid of no columns is refused.
            mTabListView.setLayoutManager(new GridLayoutManager(getContext(), isEmpty ? 1 : tabs.size()));
        }
    }

    private void onTabClick(int position, TabItem tabItem) {
        if (clickListener != null) {
            ((MainTabListener) clickListener).activity.viewPager.setCurrentItem(position, true);
        }
    }

    public interface OnTabClickListener {
    }
}
