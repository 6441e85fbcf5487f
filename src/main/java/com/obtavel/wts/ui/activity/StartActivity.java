/*
 * Splash screen that starts the account and config requests, animates a progress bar and opens the
 * home screen once loading is done. initView requests the ad position config and, with no stored
 * token, activates the account first; activation success loads the common config, whose end sets
 * adLoaded and calls launchHome. launchHome runs only when adLoaded, visible and not back-pressed,
 * and goes on only after the bar reaches 1. The bar animation and launchHome call each other until
 * both agree. A timeout posted in onStart sets visible after delayMillis, so home never opens
 * before that wait.
 */
package com.obtavel.wts.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;


import butterknife.BindView;

import com.evtator.adcommon.config.AdConfig;
import com.evtator.adcommon.config.DspConfig;
import com.obtavel.wts.R;
import com.obtavel.wts.app.App;
import com.obtavel.wts.model.request.SourceBranchRequest;
import com.obtavel.wts.toos.data.DeviceRepositoryCommonConfigAdPositionV2DetailingKt;
import com.obtavel.wts.toos.net.Status;
import com.obtavel.wts.ui.activity.base.BaseActivity;
import com.obtavel.wts.ui.activity.main.HomeActivity;

import app.ad.manager.AdManager;
import app.network.ApiConfig;
import app.network.callback.AdCallback;
import app.network.callback.DefaultRequestSender;
import app.network.callback.RequestSender;
import app.paging.state.NetworkState;
import app.paging.state.PagedState;
import app.viewmodel.DeviceViewModel;
import app.session.SessionStore;
import app.support.Analytics;
import app.support.BundleFiller;
import app.support.FontCache;
import app.support.StringUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import util.screen.ScreenUtils;

public class StartActivity extends BaseActivity {
    @BindView(R.id.progressView)
    public View progressView;
    @BindView(R.id.nameTv)
    public TextView nameTv;

    /**
     * Set once the common config load ends, in success or failure.
     */
    public boolean adLoaded = false;

    /**
     * Ensures the home screen is started and the splash finished at most once.
     */
    public boolean launched = false;
    /**
     * True only after a leg ending at 1 finishes; launchHome waits for it.
     */
    public boolean progressComplete = false;
    /**
     * Blocks launching after a back press, so home does not open after the user left.
     */
    public boolean backPressed = false;
    /**
     * Set true by onTimeout and false in onStop; launching needs it true.
     */
    public boolean visible = false;
    /**
     * Set in initView, so onTimeout does not start activation a second time.
     */
    public boolean adRequested = false;

    /**
     * Current bar fraction from 0 to 1, updated each frame and used as the start of the next leg.
     */
    public float progress = 0;

    /**
     * Posts timeoutTask; pending callbacks are cleared in onStop and just before launching.
     */
    public android.os.Handler timeoutHandler = new android.os.Handler();

    public ValueAnimator animator;
    /**
     * Wait before onTimeout; onStop subtracts time already spent, so a restart waits only the
     * rest.
     */
    public int delayMillis = 1000;

    /**
     * Reset in each onStart; onStop measures the elapsed wait from it.
     */
    public long startTime = System.currentTimeMillis();

    public DeviceViewModel viewModel;

    /**
     * Activity to open; set to null when a home activity is already open.
     */
    public Class homeClass = HomeActivity.class;

    /**
     * Bar width in px at progress 1.
     */
    public int maxWidth = ScreenUtils.dp2px(93.0F);


    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void preCreate() {

    }

    @Override
    public boolean shouldUseStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it finishes at once rather than running
        // the splash over an existing task.
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    public void initView() {
        nameTv.setTypeface(FontCache.getImpactTypeface());
        // Obtain the view model from the store, creating it when missing
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        // Activation success leads to the common config load.
        viewModel.accountStatus.observe(this, this::onAccountStatusChanged);
        // Common config completion, success or failure, allows launching.
        viewModel.commonConfigStatus.observe(this, this::onCommonConfigStatusChanged);
        // Request the ad position config and publish its result
        MutableLiveData<PagedState<ArrayList<AdConfig>>> adConfigResult = viewModel.adConfigResult;
        RequestSender sender = DefaultRequestSender.INSTANCE;
        HashMap<String, String> params = new HashMap<>();
        MutableLiveData statusData = new MutableLiveData<>();
        MutableLiveData resultData = new MutableLiveData<>();
        // PagedState bundles the result and status live data with a detailing object; AdCallback
        // gets the same two live data objects.
        PagedState pagedState = new PagedState<>(resultData, statusData, DeviceRepositoryCommonConfigAdPositionV2DetailingKt.getDeviceRepositoryCommonConfigAdPositionV2Detailing());
        // Status shows running before the request goes out, so observers see the load in progress.
        statusData.setValue(NetworkState.running);
        sender.sendGetRequest(ApiConfig.baseUrl + "/common/config/ad/position/v2", params, new AdCallback(resultData, statusData));
        adConfigResult.setValue(pagedState);
        viewModel.adConfigs.observe(this, this::cacheAdConfigs);
        viewModel.branchStatus.observe(this, StartActivity::checkAdStatus);
        // Marks the requests as started so onTimeout skips activation.
        adRequested = true;
        // Without a stored token the device is activated first and onAccountStatusChanged then
        // loads the config; with a token the config loads directly.
        if (StringUtils.isEmpty(SessionStore.getToken())) {
            viewModel.activate();
        } else {
            viewModel.loadCommonConfig();
        }
        // First leg goes to 0.1; its end listener keeps stepping the bar until launching is
        // allowed.
        animateProgress(0f, 0.1f);
    }

    public void onAccountStatusChanged(NetworkState state) {
        // Only SUCCESS continues; a failed activation does not load the config here.
        if (state.status.equals(Status.SUCCESS)) {
            viewModel.loadCommonConfig();
        }
    }

    public void onCommonConfigStatusChanged(NetworkState networkState) {
        // Failure also counts as loaded, so a config error still lets the app go home; RUNNING and
        // other states are ignored.
        if (networkState.status.equals(Status.SUCCESS) || networkState.status.equals(Status.FAILED)) {
            adLoaded = true;
            launchHome();
        }
    }

    public static void checkAdStatus(NetworkState it) {
        if (it.status.equals(Status.SUCCESS)) {
        } else if (it.status.equals(Status.FAILED)) {
        }
    }

    // When ad results received: keeps the configs whose tiers have DSPs
    public void cacheAdConfigs(ArrayList<AdConfig> adConfigs) {
        // Null or empty input saves nothing.
        if (adConfigs != null && adConfigs.size() > 0) {
            if (adConfigs.size() != 0) {
                ArrayList<AdConfig> validConfigs = new ArrayList<>();
                for (AdConfig config : adConfigs) {
                    // Configs with a null or empty tier list are dropped.
                    if (config.getTier() != null && config.getTier().size() != 0) {
                        ArrayList<DspConfig> validTiers = new ArrayList<>();
                        for (DspConfig tier : config.getTier()) {
                            // E.g. tiers [A with 2 DSPs, B with none] keep only A; a config whose
                            // tiers all lack DSPs is skipped.
                            if (tier.getDsp() != null && tier.getDsp().size() != 0) {
                                validTiers.add(tier);
                            }
                        }
                        if (validTiers.size() == 0) {
                            continue;
                        }
                        // The config object is changed in place, so it loses its empty tiers in
                        // the caller's list too.
                        config.setTier(validTiers);
                        validConfigs.add(config);
                    }
                }
                // saveConfig is not called when nothing passes the filter.
                if (validConfigs.size() > 0) {
                    AdManager.getInstance().saveConfig(validConfigs);
                }
            }
        }
    }

    /**
     * launch home after progress value equals to 1(after 1s, the first time)
     */
    public final void launchHome() {
        // Returns while the config is unloaded, after a back press, or before onTimeout; the
        // config observer, onTimeout and the bar's end listener all call back here.
        if (isLaunchBlocked()) {
            return;
        }
        // The first unblocked pass only animates the bar to 1; that leg's end sets
        // progressComplete and re-enters here.
        if (!progressComplete) {
            animateProgress(progress, 1f);
            return;
        }
        // Several callers can reach this point; only the first proceeds.
        if (launched) {
            return;
        }
        launched = true;
        // Scans open activities; an existing home activity means none is started.
        Iterator<Activity> it = ActivityUtils.getActivityList().iterator();
        while (it.hasNext()) {
            if (it.next().getClass().equals(HomeActivity.class)) {
                // Home is already open: the splash only finishes.
                homeClass = null;
                break;
            }
        }
        // Drops the pending timeout so onTimeout cannot re-enter after launch.
        timeoutHandler.removeCallbacksAndMessages(null);
        if (homeClass != null) {
            // A failed start is caught and ignored; the splash still finishes below.
            try {
                activity.startActivity(new Intent(activity, homeClass));
            } catch (Exception e) {
            }
        }
        activity.finish();
    }

    /**
     * @return Whether need to block the launching(animate the progress to 1 and launch the home activity)
     */
    public final boolean isLaunchBlocked() {
        // All three must pass, e.g. adLoaded true but visible false still blocks until onTimeout
        // runs.
        return !adLoaded || backPressed || !visible;
    }

    /**
     * Replaces any running leg with a 600 ms linear one from start to end; cancelling a running
     * ValueAnimator also invokes its end listener, so the old leg's end logic runs first.
     */
    public final void animateProgress(float start, float end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float, read back through its string form.
                progress = Float.valueOf(animation.getAnimatedValue() + "");
                // E.g. progress 0.5 with maxWidth 200 px gives a width of 100.
                int w = (int) (progress * maxWidth);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) progressView.getLayoutParams();
                lp.width = w;
                progressView.setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A leg ending at 1 completes the bar and retries the launch.
                if (end == 1f) {
                    progressComplete = true;
                    launchHome();
                } else if (isLaunchBlocked()) {
                    if (progress - 0.9 < 0) {
                        float desEnd;
                        if (progress + 0.2 - 1 > 0) { // > 1
                            desEnd = 0.95f;
                        } else {
                            desEnd = (float) (progress + 0.2);
                        }
                        animateProgress(progress, desEnd);
                    }
                } else {
                    // Unblocked partway, so the bar runs to 1 and the next end launches home.
                    animateProgress(progress, 1f);
                }
            }
        });
        animator.setTarget(this);
        animator.setDuration(600);
        animator.start();
    }

    /**
     * Runs delayMillis after onStart; it marks the splash visible, which lifts one block, then
     * tries to launch.
     */
    public void onTimeout() {
        visible = true;
        // Activation here happens only when initView has not already set adRequested.
        if (!adRequested) {
            adRequested = true;
            if (StringUtils.isEmpty(SessionStore.getToken())) // active
                viewModel.activate();
        }
        launchHome();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels the pending timeout; onStart reposts it with the remaining delay.
        timeoutHandler.removeCallbacksAndMessages(null);
        // e.g. 1000 ms wait stopped 400 ms after onStart leaves 600 ms for the next onStart;
        // clamped so the delay is never negative.
        if (delayMillis > 0) {
            delayMillis -= System.currentTimeMillis() - startTime;
        }
        delayMillis = Math.max(0, delayMillis);
        // Blocks launching while the splash is in the background.
        visible = false;
    }

    @Override
    public void onBackPressed() {
        finish();
        // Keeps launchHome from opening home after the user left.
        backPressed = true;
    }

    /**
     * The same Runnable instance is posted and removed, so removeCallbacks finds it.
     */
    public Runnable timeoutTask = new Runnable() {
        public void run() {
            onTimeout();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Starts a Branch session with the launch intent's data URI; results go to onBranchData.
        Branch.sessionBuilder(this).withCallback(this.branchCallback)
                .withData(getIntent() != null ? getIntent().getData() : null).init();
        // Removing first avoids two pending timeouts; startTime restarts the wait measurement.
        timeoutHandler.removeCallbacks(timeoutTask);
        startTime = System.currentTimeMillis();
        timeoutHandler.postDelayed(timeoutTask, delayMillis);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-initialises the Branch session for an intent delivered to the running activity, with
        // the same callback.
        Branch.sessionBuilder(this).withCallback(this.branchCallback).reInit();
    }

    public Branch.BranchReferralInitListener branchCallback = this::onBranchData;

    /**
     * Sends the referral to the server and logs result "1" only while the stored flag is unset; on
     * a Branch error it logs result "2" with the reason.
     */
    public void onBranchData(JSONObject referringParams, BranchError error) {
        if (error == null) {
            referringParams.toString();
            // Defaults to true, so the first session reports; the flag is cleared before sending,
            // so later sessions return here whatever the send does.
            boolean firstIn = SPUtils.getInstance().getBoolean("FIRSTIN_FOR_BRANCH", true);
            if (!firstIn) {
                // Later sessions also skip the analytics event.
                return;
            }
            SPUtils.getInstance().put("FIRSTIN_FOR_BRANCH", false);
            SourceBranchRequest request = new SourceBranchRequest();
            request.os = "android";
            request.app = "earncash";
            request.source = "branch";
            // The value is in milliseconds since the app's recorded startTime, cast to int, which
            // holds up to about 24 days.
            request.seconds = (int) (System.currentTimeMillis() - App.getApp().startTime);
            // The opt calls return 0, false or an empty string for missing keys, so absent values
            // become 0 or empty.
            request.creationSource = referringParams.optInt("~creation_source");
            request.feature = referringParams.optString("~feature");
            // Booleans become 1 or 0 for the int fields.
            request.matchGuaranteed = referringParams.optBoolean("+match_guaranteed") ? 1 : 0;
            request.marketing = referringParams.optBoolean("~marketing") ? 1 : 0;
            request.clickedBranchLink = referringParams.optBoolean("+clicked_branch_link") ? 1 : 0;
            request.oneTimeUse = referringParams.optBoolean("$one_time_use") ? 1 : 0;
            request.campaign = referringParams.optString("~campaign");
            request.isFirstSession = referringParams.optBoolean("+is_first_session") ? 1 : 0;
            request.channel = referringParams.optString("~channel");
            request.adPartnerName = referringParams.optString("~advertising_partner_name");
            // Fills whichever of channel and partner name is empty from the other, e.g. an empty
            // channel with a set partner name copies the name into channel; both set or both empty
            // stay as they are.
            if (StringUtils.isEmpty(request.channel) && !StringUtils.isEmpty(request.adPartnerName)) {
                request.channel = request.adPartnerName;
            } else if (!StringUtils.isEmpty(request.channel) && StringUtils.isEmpty(request.adPartnerName)) {
                request.adPartnerName = request.channel;
            }
            // The full referral JSON goes in the ad field.
            request.ad = referringParams.toString();
            viewModel.sendSourceBranch(request);
            Analytics.logEventWithFiller(210016, new BundleFiller() {
                @Override
                public void fill(Bundle bundle) {
                    bundle.putString("result", "1");
                }
            });
        } else {
            Analytics.logEventWithFiller(210016, new BundleFiller() {
                @Override
                public void fill(Bundle bundle) {
                    putFailureReason(error, bundle);
                }
            });
        }
    }

    /**
     * Result "2" marks failure, with the error's message as the reason; success logs "1".
     */
    public static void putFailureReason(BranchError error, Bundle bundle) {
        bundle.putString("result", "2");
        bundle.putString("reason", error.getMessage());
    }

}
