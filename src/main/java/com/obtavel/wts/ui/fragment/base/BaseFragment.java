/*
 * Common base for the app's fragments, tying their views, event bus registration and status bar
 * look to the fragment lifecycle. onAttach keeps the host as a BaseActivity, and onCreate
 * registers with EventBus when the class carries TypeTag. onCreateView inflates getLayoutId() and
 * binds its views. onViewCreated sets up the refresh layout, calls the subclass's initData, pads
 * the title wrapper under the status bar and switches the bar to dark text. onDestroyView releases
 * the bindings, and onDestroy undoes the registration and drops pending handler work.
 */
package com.obtavel.wts.ui.fragment.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.base.BaseActivity;

import app.support.UiHandler;
import app.game.core.util.StatusBarHelper;
import app.support.TypeTag;
import app.network.StatusBarInsets;
import app.ui.base.FragmentDelayCallback;
import app.ui.base.LazyLoadFragment;

import app.display.statusbar.mode.StatusBarModeHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends LazyLoadFragment {
    /**
     * Set in onAttach; the host must be a BaseActivity or the cast there throws.
     */
    public BaseActivity activity;
    public View rootView;
    public Unbinder unbinder;
    public StatusBarHelper statusBarHelper;
    /**
     * The binding requires this view, so every subclass layout needs an mSwipeRefreshLayout.
     */
    @BindView(R.id.mSwipeRefreshLayout)
    public SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * This handler belongs to one fragment. onDestroy removes every callback and message still
     * queued on it, so none runs after the fragment is gone.
     */
    public UiHandler uiHandler = new UiHandler();

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public void onDestroy() {
        // Same TypeTag check as onCreate, so only instances that were registered are unregistered.
        if (getClass().isAnnotationPresent(TypeTag.class))
            EventBus.getDefault().unregister(this);
        uiHandler.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (mSwipeRefreshLayout != null) {
            /**
             * 设置是否开启越界回弹功能
             */
            mSwipeRefreshLayout.setEnableOverScrollBounce(false);

            //关闭越界拖动
            mSwipeRefreshLayout.setEnableOverScrollDrag(false);
            /**
             * 设置刷新监听器
             */
            mSwipeRefreshLayout.setOnRefreshListener(new FragmentDelayCallback(this));
        }
        // Subclasses can use their bound views here. It runs before the status bar helper exists.
        initData();
        statusBarHelper = new StatusBarHelper(activity);
        statusBarHelper.setStatusBarTintEnabled(true);
        // Only the fragment's own title wrapper: the host activity pads its own once in BaseActivity.
        LinearLayout lin = view.findViewById(R.id.titleWrapperLin);//状态栏填充至 标题，对应的vg必须有个 id为 titleWrapperLin

        // StatusBarInsets.height keeps the status bar height across fragments. It is filled only while
        // below 1, so the first positive height sticks. For example, a height of 63 adds 63 to the
        // title wrapper's top padding.
        if (StatusBarInsets.height < 1) {
            StatusBarInsets.height = statusBarHelper.config.statusBarHeight;
        }
        if (lin != null) {
            int pl = lin.getPaddingLeft();
            int pt = lin.getPaddingTop();
            int pr = lin.getPaddingRight();
            int pb = lin.getPaddingBottom();
            // This adds to the existing top padding of a freshly inflated view, so it is applied
            // once per onCreateView. Left, right and bottom padding stay as they were.
            lin.setPadding(pl, pt + StatusBarInsets.height, pr, pb);
        }
        Activity activity = this.activity;
        if (activity != null && !StatusBarModeHelper.isSpecialRom()) {
            // mode 0: not detected yet; otherwise reuse the method that worked before
            if (StatusBarModeHelper.romType == 0) {
                // The setMiuiStatusBarDarkText path is tried only for romName v5 to v8, or for v9
                // below API 23. For example, v9 on API 23 gives false, so the Flyme method is
                // tried next. If that returns false, the standard method is applied and romType
                // becomes 3.
                boolean result = ("v9".equals(StatusBarModeHelper.romName) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || "v5".equals(StatusBarModeHelper.romName) || "v6".equals(StatusBarModeHelper.romName) || "v7".equals(StatusBarModeHelper.romName) || "v8".equals(StatusBarModeHelper.romName);
                if (result && StatusBarModeHelper.setMiuiStatusBarDarkText(activity.getWindow(), true)) {
                    StatusBarModeHelper.romType = 1;
                } else if (StatusBarModeHelper.setFlymeStatusBarDarkText(activity.getWindow(), true)) {
                    StatusBarModeHelper.romType = 2;
                } else {
                    // Below API 23, if both custom methods fail, nothing is applied and romType
                    // stays 0, so the probe repeats for the next fragment.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StatusBarModeHelper.setStatusBarDarkText(activity.getWindow(), true);
                        StatusBarModeHelper.romType = 3;
                    }
                }
            } else {
                if (StatusBarModeHelper.romType == 1) {
                    StatusBarModeHelper.setMiuiStatusBarDarkText(activity.getWindow(), true);
                } else if (StatusBarModeHelper.romType == 2) {
                    StatusBarModeHelper.setFlymeStatusBarDarkText(activity.getWindow(), true);
                } else if (StatusBarModeHelper.romType == 3) {
                    StatusBarModeHelper.setStatusBarDarkText(activity.getWindow(), true);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);
        // ButterKnife picks the binding class of the runtime subclass, such as
        // HomeFragment_ViewBinding, which also fills this class's fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Classes annotated with TypeTag receive EventBus events from onCreate until onDestroy.
        if (getClass().isAnnotationPresent(TypeTag.class))
            EventBus.getDefault().register(this);
    }
}
