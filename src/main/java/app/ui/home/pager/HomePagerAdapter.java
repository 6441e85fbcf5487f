package app.ui.home.pager;

import b.l.d.o;
import b.l.d.s;

import app.core.client.widget.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends s {

    public List<TabItem> tabs = new ArrayList<>();

    public HomePagerAdapter(o fragment) {
        super(fragment, 1);
    }

    @Override
    public int c() {
        return tabs.size();
    }

}
