/*
 * Reacts to home-screen ad event codes. Code 1 optionally refreshes the crossword view and then
 * preloads the next reward video, code 2 shows a failure toast, and other codes do nothing.
 */
package app.ui.home;

import app.ad.manager.AdEventListener;
import app.ad.manager.AdManager;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.main.HomeActivity;

import com.blankj.utilcode.util.ToastUtils;

public class HomeRewardCallback implements AdEventListener {

        public final HomeActivity activity;

        public final boolean shouldRefresh;

        public HomeRewardCallback(HomeActivity activity, boolean shouldRefresh) {
            this.activity = activity;
            this.shouldRefresh = shouldRefresh;
        }

        @Override
        public void onAdEvent(int event) {
            if (event == 1) {
                // shouldRefresh is fixed per callback, so tips are shown and the UI is redrawn
                // only for callbacks built with true; the preload runs either way.
                if (shouldRefresh){
                    activity.crosswordsView.showTips();
                    activity.crosswordsView.refreshUi();
                }
                AdManager.getInstance().preloadAd(1, "AD_POSITION_COMMON_REWARD_VIDEO");
            }else if (event == 2) {
                ToastUtils.showShort(R.string.toast_playad_fail);
            }
        }
    }
