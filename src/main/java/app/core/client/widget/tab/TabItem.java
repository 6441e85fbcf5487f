package app.core.client.widget.tab;

import com.obtavel.wts.ui.fragment.base.BaseFragment;

/**
 * One tab of the main screen: its title, its two icons (unselected, selected) and its page.
 */
public interface TabItem {
    String getTitle();

    int[] getIcons();

    BaseFragment getFragment();
}
