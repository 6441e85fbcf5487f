/*
 * Fragment for the Me tab that inflates fragment_me and loads no data in initData.
 */
package app.ui.me;

import com.obtavel.wts.R;
import com.obtavel.wts.ui.fragment.base.BaseFragment;

public class MeFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData() {

    }
}
