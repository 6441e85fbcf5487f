/*
 * Tab click listener that holds the main activity given at construction and declares no methods of
 * its own.
 */
package app.ui.home;

import com.obtavel.wts.ui.activity.main.MainActivity;
import com.obtavel.wts.widget.tab.PageTabLayout;

public class MainTabListener implements PageTabLayout.OnTabClickListener {
    public final MainActivity activity;

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }


}
