/*
 * Sends device requests (activation, common config and source branch) and exposes their results as
 * LiveData. Each request method builds its parameters and makes a fresh data and status LiveData
 * pair wrapped in a PagedState. It then marks the status running and hands both to a callback that
 * fills them when the request returns. Finally it publishes the PagedState into a result field.
 * The constructor derives status and data LiveData from each result field with switchMap, so
 * observers always follow the pair of the most recent request. The request methods call setValue,
 * so they must run on the main thread.
 */
package app.viewmodel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;


import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.evtator.adcommon.config.AdConfig;
import com.obtavel.comomon.model.response.AccountData;
import com.obtavel.comomon.model.response.BaseResponse;
import com.obtavel.comomon.model.response.CommonConfigItem;
import com.obtavel.wts.model.request.SourceBranchRequest;
import com.obtavel.wts.toos.data.DeviceRepositoryActivationDetailingKt;
import com.obtavel.wts.toos.data.DeviceRepositoryCommonConfigDetailingKt;
import com.obtavel.wts.toos.data.DeviceRepositorySourceBranchDetailingKt;

import app.network.ApiConfig;
import app.network.callback.DataCallback;
import app.network.callback.LoginCallback;
import app.network.callback.ConfigCallback;
import app.network.callback.DefaultRequestSender;
import app.network.callback.RequestSender;
import app.paging.state.NetworkState;
import app.paging.state.PagedState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import app.support.DeviceInfo;

@SuppressWarnings("ConstantConditions")
public final class DeviceViewModel extends ViewModel {

    /**
     * Holds the PagedState of the latest activate() call, and each call replaces it. It is
     * initialized at declaration, so it already exists when the constructor runs switchMap on it.
     */
    public final MutableLiveData<PagedState<AccountData>> accountResult = new MutableLiveData<>();

    /**
     * Status of the newest activation request, derived through switchMap. The cast holds because
     * switchMap returns a MediatorLiveData, which is a MutableLiveData subclass.
     */
    public final MutableLiveData<NetworkState> accountStatus;

    /**
     * Assigned in the constructor before its switchMap call, because switchMap needs a non-null
     * source.
     */
    public final MutableLiveData<PagedState<ArrayList<CommonConfigItem>>>
            commonConfigResult;

    public final MutableLiveData<NetworkState> commonConfigStatus;


    public final MutableLiveData<PagedState<ArrayList<AdConfig>>>
            adConfigResult;

    /**
     * Follows the data of whichever PagedState is placed in adConfigResult, and has no value while
     * adConfigResult is unset.
     */
    public final LiveData<ArrayList<AdConfig>> adConfigs;


    /**
     * PagedState of the latest sendSourceBranch() call; branchStatus tracks its networkState.
     */
    public final MutableLiveData<PagedState<BaseResponse>> branchResult;

    public final MutableLiveData<NetworkState> branchStatus;


    public final void activate() {
        RequestSender sender = DefaultRequestSender.INSTANCE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", DeviceUtils.getAndroidID());
        String model = Build.MODEL;
        // trim() and then replaceAll on \s* strip every whitespace character, so " Pixel 7 Pro "
        // becomes "Pixel7Pro". A null model sends an empty string.
        params.put("model", model != null ? model.trim().replaceAll("\\s*", "") : "");
        String brand = Build.BRAND;
        // The os key carries the device brand, cleaned the same way as the model.
        params.put("os", brand != null ? brand.trim().replaceAll("\\s*", "") : "");
        // The SDK level goes in as an Integer, not as text.
        params.put("version", Build.VERSION.SDK_INT);
        params.put("appVersion", AppUtils.getAppVersionName());
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Ethernet is checked first and overrides any active network; it counts when its state is
        // CONNECTED or CONNECTING.
        boolean ethernet = false;
        if (connectivityManager != null) {
            NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (ethernetInfo != null) {
                NetworkInfo.State state = ethernetInfo.getState();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    ethernet = true;
                }
            }
        }
        NetworkUtils.NetworkType networkType;
        if (ethernet) {
            networkType = NetworkUtils.NetworkType.NETWORK_ETHERNET;
        } else {
            // Otherwise the active network decides: no network or an unavailable one gives
            // NETWORK_NO, Wi-Fi gives NETWORK_WIFI, mobile is split by subtype, and any other type
            // gives NETWORK_UNKNOWN.
            NetworkInfo info = DeviceInfo.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = NetworkUtils.NetworkType.NETWORK_WIFI;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // mobile subtypes follow TelephonyManager.NETWORK_TYPE_*
                    switch (info.getSubtype()) {
                        // Each group of cases maps subtype codes to one generation; for example, a
                        // subtype of 13 yields NETWORK_4G and 20 yields NETWORK_5G.
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                        case 16:
                            networkType = NetworkUtils.NetworkType.NETWORK_2G;
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                        case 17:
                            networkType = NetworkUtils.NetworkType.NETWORK_3G;
                            break;
                        case 13:
                        case 18:
                            networkType = NetworkUtils.NetworkType.NETWORK_4G;
                            break;
                        case 20:
                            networkType = NetworkUtils.NetworkType.NETWORK_5G;
                            break;
                        default: {
                            // Unlisted subtypes fall back to a case-insensitive name match:
                            // "wcdma" gives NETWORK_3G, and any name outside the three checked
                            // gives NETWORK_UNKNOWN.
                            String subtypeName = info.getSubtypeName();
                            if (!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA")
                                    && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                                networkType = NetworkUtils.NetworkType.NETWORK_UNKNOWN;
                                break;
                            }
                            networkType = NetworkUtils.NetworkType.NETWORK_3G;
                            break;
                        }
                    }
                } else {
                    networkType = NetworkUtils.NetworkType.NETWORK_UNKNOWN;
                }
            } else {
                networkType = NetworkUtils.NetworkType.NETWORK_NO;
            }
        }
        // Sent as the enum constant's name, for example "NETWORK_WIFI".
        params.put("network", networkType.name());
        Locale locale = DeviceInfo.getLocale();
        // Falls back to "IN" when no locale is available.
        params.put("country", locale != null ? locale.getCountry() : "IN");
        params.put("mac", DeviceUtils.getMacAddress());
        // The inviter code and channel are read from the default SPUtils store and are empty
        // strings when never saved.
        params.put("inviterCode", SPUtils.getInstance().getString("INVITER_CODE", ""));
        params.put("inviterChannel", SPUtils.getInstance().getString("INVITER_CHANNEL", ""));
        params.put("app", "Worder");
        // A fresh LiveData pair is made on every call. Once accountResult is swapped, switchMap
        // stops listening to the older pair, so a late result from an earlier activation never
        // reaches current observers.
        MutableLiveData networkState = new MutableLiveData<>();
        MutableLiveData data = new MutableLiveData<>();
        PagedState state = new PagedState<>(data, networkState, DeviceRepositoryActivationDetailingKt.getDeviceRepositoryActivationDetailing());
        // Running is set before sending, so any value the callback writes comes after it.
        networkState.setValue(NetworkState.running);
        sender.sendPostRequest(ApiConfig.baseUrl + "/activation", params, new LoginCallback(data, networkState));
        // Publishing after sending makes switchMap point accountStatus at this request's status,
        // which already reads running.
        this.accountResult.setValue(state);
    }

    /**
     * Sends a GET with an empty parameter map. The result reaches commonConfigStatus through
     * commonConfigResult, the same way activate() reaches accountStatus.
     */
    public final void loadCommonConfig() {
        RequestSender sender = DefaultRequestSender.INSTANCE;
        HashMap<String, String> params = new HashMap<>();
        MutableLiveData networkState = new MutableLiveData<>();
        MutableLiveData data = new MutableLiveData<>();
        PagedState state = new PagedState<>(data, networkState, DeviceRepositoryCommonConfigDetailingKt.getDeviceRepositoryCommonConfigDetailing());
        networkState.setValue(NetworkState.running);
        sender.sendGetRequest(ApiConfig.baseUrl + "/common/config", params, new ConfigCallback(data, networkState));
        this.commonConfigResult.setValue(state);
    }


    /**
     * request must be non-null. Its fields are copied unchanged, and null fields go in as null
     * values, which HashMap accepts.
     */
    public final void sendSourceBranch(SourceBranchRequest request) {
        RequestSender sender = DefaultRequestSender.INSTANCE;
        HashMap<String, Object> params = new HashMap<>();
        // os, app and source are fixed for every branch report, whatever the request holds.
        params.put("os", "android");
        params.put("app", "earncash");
        params.put("source", "branch");
        params.put("creationSource", request.creationSource);
        params.put("feature", request.feature);
        params.put("matchGuaranteed", request.matchGuaranteed);
        params.put("marketing", request.marketing);
        params.put("clickedBranchLink", request.clickedBranchLink);
        params.put("oneTimeUse", request.oneTimeUse);
        params.put("campaign", request.campaign);
        params.put("isFirstSession", request.isFirstSession);
        params.put("channel", request.channel);
        params.put("adPartnerName", request.adPartnerName);
        params.put("ad", request.ad);
        params.put("seconds", request.seconds);
        MutableLiveData networkState = new MutableLiveData<>();
        MutableLiveData data = new MutableLiveData<>();
        PagedState state = new PagedState<>(data, networkState, DeviceRepositorySourceBranchDetailingKt.getDeviceRepositorySourceBranchDetailing());
        networkState.setValue(NetworkState.running);
        // DataCallback takes the status LiveData first, the reverse of the argument order used for
        // LoginCallback and ConfigCallback.
        sender.sendPostRequest(ApiConfig.baseUrl + "/source/branch", params, new DataCallback(networkState, data));
        this.branchResult.setValue(state);
    }

    /**
     * The data LiveData built here are checked with Kotlin's Intrinsics, which throws
     * NullPointerException on null. switchMap always returns a new LiveData, so these checks pass.
     */
    public DeviceViewModel() {
        LiveData<AccountData> account = Transformations.switchMap(this.accountResult, AccountDataMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(account, "Transformations.switchMa\u2026vationResult) { it.data }");
        this.accountStatus = (MutableLiveData) Transformations.switchMap(this.accountResult, AccountStatusMapper.INSTANCE);

        this.commonConfigResult = new MutableLiveData<>();
        LiveData<ArrayList<CommonConfigItem>> commonConfigs = Transformations.switchMap(this.commonConfigResult,
                CommonConfigDataMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(commonConfigs, "Transformations.switchMa\u2026ConfigResult) { it.data }");
        this.commonConfigStatus = (MutableLiveData) Transformations.switchMap(this.commonConfigResult,
                CommonConfigStatusMapper.INSTANCE);


        this.adConfigResult = new MutableLiveData<>();
        LiveData<ArrayList<AdConfig>> adConfigData = Transformations.switchMap(this.adConfigResult,
                AdConfigDataMapper.INSTANCE);
        MutableLiveData adConfigStatus = (MutableLiveData) Transformations.switchMap(this.adConfigResult,
                AdConfigStatusMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(adConfigData, "Transformations.switchMa\u2026ConfigResult) { it.data }");
        this.adConfigs = adConfigData;

        this.branchResult = new MutableLiveData<>();
        // branchStatus follows the networkState of whichever PagedState sendSourceBranch last
        // published.
        this.branchStatus = (MutableLiveData) Transformations.switchMap(this.branchResult,
                BranchStatusMapper.INSTANCE);
        LiveData<BaseResponse> branchData = Transformations.switchMap(this.branchResult,
                BranchDataMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(branchData, "Transformations.switchMa\u2026BranchResult) { it.data }");
    }
}
