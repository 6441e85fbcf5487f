/*
 * Home screen of the crossword game. initView places the head image below the status bar once
 * layout is done, links the crossword view to the picture view and gives it a listener, preloads a
 * reward video, and adds a banner a second later. Static helpers show reward and interstitial ads
 * with this activity in their callbacks. Back must be pressed twice within two seconds to finish
 * every activity in AppManager.activities.
 */
package com.obtavel.wts.ui.activity.main;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;


import butterknife.BindView;

import com.evtator.adcontent.banner.BannerAdView;
import com.obtavel.cword.widget.CrosswordsView;
import com.obtavel.cword.widget.PicsView;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.base.BaseActivity;

import app.ad.manager.AdManager;
import app.common.utils.toast.ToastUtils;
import app.support.AppManager;
import app.game.puzzle.listener.CrosswordsListener;
import app.network.StatusBarInsets;
import app.ui.home.HomeNoopCallback;
import app.ui.home.HomeRewardCallback;

import java.util.ArrayList;
import util.screen.ScreenUtils;

public class HomeActivity extends BaseActivity {
    
    
    @BindView(R.id.crosswordsView)
    public CrosswordsView crosswordsView;
    @BindView(R.id.picsView)
    public PicsView picsView;
    @BindView(R.id.headImg)
    public ImageView headImg;
    @BindView(R.id.adContainer)
    public FrameLayout adContainer;
    /**
     * These hold the time of the current back press and of the last press that showed the exit
     * toast, both in milliseconds from System.currentTimeMillis.
     */
    public long backPressTime;
    public long lastBackPressTime;
    
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }
    
    
    @Override
    public void initView() {
        headImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            /**
             * Callback method to be invoked when the global layout state or the visibility of views
             * within the view tree changes
             */
            @Override
            public void onGlobalLayout() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headImg.getLayoutParams();
                // This runs after onCreate returns, so StatusBarInsets.height already holds the status bar
                // height even on first launch, when initView runs before BaseActivity stores it.
                layoutParams.topMargin = StatusBarInsets.height + ScreenUtils.dp2px(6);
                headImg.setLayoutParams(layoutParams);
                // Removed after one run. setLayoutParams requests another layout, so leaving the
                // listener attached would repeat the margin update on every pass.
                headImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        crosswordsView.setPicsView(picsView);
        crosswordsView.init();
        crosswordsView.setCrosswordsListener(new CrosswordsCallback(this));
        // Matches the type and position that requestRewardVideo later shows.
        AdManager.getInstance().preloadAd(1, "AD_POSITION_COMMON_REWARD_VIDEO");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps the container to a single banner.
                adContainer.removeAllViews();
                BannerAdView bannerAdView = new BannerAdView(activity);
                bannerAdView.requestAd("AD_POSITION_COMMON_BANNER");
                adContainer.addView(bannerAdView);
            }
        }, 1000);
    }
    
    /**
     * Uses the same ad type and position id as the preload in initView. shouldRefresh is passed
     * unchanged to HomeRewardCallback.
     */
    public static void requestRewardVideo(HomeActivity activity, boolean shouldRefresh) {
        String adPosId = "AD_POSITION_COMMON_REWARD_VIDEO";
        int adType = 1;
        AdManager.getInstance().showAd(adType, adPosId, null, new HomeRewardCallback(activity, shouldRefresh));
    }
    
    public static void showInterstitial(HomeActivity activity) {
        // Type 3 with the interstitial position; the callback gets this activity.
        AdManager.getInstance().showAd(3, "AD_POSITION_COMMON_INTERSTITIAL_VIDEO", null, new HomeNoopCallback(activity));
    }

    /**
     * Called by LevelAdvancer once the next level is shown: an interstitial follows each solved level.
     */
    public static void onLevelAdvanced(HomeActivity activity) {
        showInterstitial(activity);
    }

    /**
     * The crossword's listener on this screen; the crossword reaches the activity through it.
     */
    public static class CrosswordsCallback implements CrosswordsListener {
        /**
         * Fixed at construction; the listener holds this screen's activity.
         */
        public final HomeActivity activity;

        public CrosswordsCallback(HomeActivity activity) {
            this.activity = activity;
        }
    }
    
    @Override
    public void onBackPressed() {
        backPressTime = System.currentTimeMillis();
        // lastBackPressTime starts at 0, so the first press shows the toast. Example: a toast
        // press at 10000 ms and another at 11500 ms gives 1500 < 2000 and exits; a second press at
        // 12500 ms instead gives 2500, so the toast shows again and 12500 is stored.
        if (backPressTime - lastBackPressTime < 2000) {
            AppManager.getInstance();
            // Iterates a copy, so changes to AppManager.activities while finishing cannot disturb
            // the loop, and the list is cleared afterwards. This activity is in the list, so it is
            // finished here too.
            ArrayList<AppCompatActivity> undestroyActivities = new ArrayList<>(AppManager.activities);
            int activitySize = undestroyActivities.size();
            for (int i = 0; i < activitySize; i++) {
                if (undestroyActivities.get(i) != null) {
                    StringBuilder sb = new StringBuilder("classname:");
                    Class<? extends AppCompatActivity> aClass = undestroyActivities.get(i).getClass();
                    sb.append(aClass).toString();
                    undestroyActivities.get(i).finish();
                }
            }
            AppManager.activities.clear();
        } else {
            ToastUtils.show(R.string.pressback_to_exit);
            lastBackPressTime = backPressTime;
        }
    }
}
