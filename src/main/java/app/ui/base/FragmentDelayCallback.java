/*
 * On each pull-to-refresh, posts a task to the fragment's uiHandler that runs 500 ms later. The
 * fragment is fixed at construction, and its uiHandler must already exist when a refresh fires.
 */
package app.ui.base;

import com.obtavel.wts.ui.fragment.base.BaseFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FragmentDelayCallback implements OnRefreshListener {
    public final BaseFragment fragment;

    public FragmentDelayCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout event) {
        fragment.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fragment==null) {
                    throw new NullPointerException();
                }
            }
        }, 500L);
    }
}
