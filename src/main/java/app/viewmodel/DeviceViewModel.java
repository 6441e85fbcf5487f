package app.viewmodel;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.lifecycle.LiveData;

import b.o.p;
import b.o.y;
import b.u.v;

import com.blankj.utilcode.util.NetworkUtils$NetworkType;
import com.evtator.adcommon.config.AdConfig;
import com.obtavel.comomon.model.response.AccountData;
import com.obtavel.comomon.model.response.BaseResponse;
import com.obtavel.comomon.model.response.CommonConfigItem;
import com.obtavel.wts.model.request.SourceBranchRequest;
import com.obtavel.wts.toos.data.DeviceRepository$activation$detailing$1;
import com.obtavel.wts.toos.data.DeviceRepository$commonConfig$detailing$1;
import com.obtavel.wts.toos.data.DeviceRepository$sourceBranch$detailing$1;

import app.network.ApiConfig;
import app.core.client.data.network.ActivationCallback;
import app.core.client.data.network.BranchCallback;
import app.network.callback.ConfigCallback;
import app.network.callback.DefaultRequestSender;
import app.network.callback.RequestSender;
import app.paging.state.NetworkState;
import app.paging.state.PagedState;

import e.c.a.a.c_2;
import e.c.a.a.f_2;

import i.p.b.o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

@SuppressWarnings("ConstantConditions")
public final class DeviceViewModel extends y {

    public final p<PagedState<AccountData>> accountResult = new p<>();

    public final p<NetworkState> accountStatus;

    public final p<PagedState<ArrayList<CommonConfigItem>>>
            commonConfigResult;

    public final p<NetworkState> commonConfigStatus;


    public final p<PagedState<ArrayList<AdConfig>>>
            adConfigResult;

    public final LiveData<ArrayList<AdConfig>> adConfigs;


    public final p<PagedState<BaseResponse>> branchResult;

    public final p<NetworkState> branchStatus;


    public final void activate() {
        RequestSender sender = DefaultRequestSender.sender;
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", c_2.n());
        String model = Build.MODEL;
        params.put("model", model != null ? model.trim().replaceAll("\\s*", "") : "");
        String brand = Build.BRAND;
        params.put("os", brand != null ? brand.trim().replaceAll("\\s*", "") : "");
        params.put("version", Build.VERSION.SDK_INT);
        params.put("appVersion", c_2.q());
        ConnectivityManager connectivityManager = (ConnectivityManager) c_2.o().getSystemService("connectivity");
        boolean ethernet = false;
        if (connectivityManager != null) {
            // 9 is ConnectivityManager.TYPE_ETHERNET
            NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(9);
            if (ethernetInfo != null) {
                NetworkInfo.State state = ethernetInfo.getState();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    ethernet = true;
                }
            }
        }
        NetworkUtils$NetworkType networkType;
        if (ethernet) {
            networkType = NetworkUtils$NetworkType.NETWORK_ETHERNET;
        } else {
            NetworkInfo info = v.S();
            if (info != null && info.isAvailable()) {
                if (info.getType() == 1) {
                    networkType = NetworkUtils$NetworkType.NETWORK_WIFI;
                } else if (info.getType() == 0) {
                    // mobile subtypes follow TelephonyManager.NETWORK_TYPE_*
                    switch (info.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                        case 16:
                            networkType = NetworkUtils$NetworkType.NETWORK_2G;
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
                            networkType = NetworkUtils$NetworkType.NETWORK_3G;
                            break;
                        case 13:
                        case 18:
                            networkType = NetworkUtils$NetworkType.NETWORK_4G;
                            break;
                        case 20:
                            networkType = NetworkUtils$NetworkType.NETWORK_5G;
                            break;
                        default: {
                            String subtypeName = info.getSubtypeName();
                            if (!subtypeName.equalsIgnoreCase("TD-SCDMA") && !subtypeName.equalsIgnoreCase("WCDMA")
                                    && !subtypeName.equalsIgnoreCase("CDMA2000")) {
                                networkType = NetworkUtils$NetworkType.NETWORK_UNKNOWN;
                                break;
                            }
                            networkType = NetworkUtils$NetworkType.NETWORK_3G;
                            break;
                        }
                    }
                } else {
                    networkType = NetworkUtils$NetworkType.NETWORK_UNKNOWN;
                }
            } else {
                networkType = NetworkUtils$NetworkType.NETWORK_NO;
            }
        }
        params.put("network", networkType.name());
        Locale locale = v.V();
        params.put("country", locale != null ? locale.getCountry() : "IN");
        params.put("mac", c_2.u());
        params.put("inviterCode", f_2.a().c("INVITER_CODE", ""));
        params.put("inviterChannel", f_2.a().c("INVITER_CHANNEL", ""));
        params.put("app", "Worder");
        p networkState = new p<>();
        p data = new p<>();
        PagedState state = new PagedState<>(data, networkState, DeviceRepository$activation$detailing$1.INSTANCE);
        networkState.i(NetworkState.LOADING);
        sender.post(ApiConfig.baseUrl + "/activation", params, new ActivationCallback(data, networkState));
        this.accountResult.i(state);
    }

    public final void loadCommonConfig() {
        RequestSender sender = DefaultRequestSender.sender;
        HashMap<String, String> params = new HashMap<>();
        p networkState = new p<>();
        p data = new p<>();
        PagedState state = new PagedState<>(data, networkState, DeviceRepository$commonConfig$detailing$1.INSTANCE);
        networkState.i(NetworkState.LOADING);
        sender.get(ApiConfig.baseUrl + "/common/config", params, new ConfigCallback(data, networkState));
        this.commonConfigResult.i(state);
    }


    public final void sendSourceBranch(SourceBranchRequest request) {
        RequestSender sender = DefaultRequestSender.sender;
        HashMap<String, Object> params = new HashMap<>();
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
        p networkState = new p<>();
        p data = new p<>();
        PagedState state = new PagedState<>(data, networkState, DeviceRepository$sourceBranch$detailing$1.INSTANCE);
        networkState.i(NetworkState.LOADING);
        sender.post(ApiConfig.baseUrl + "/source/branch", params, new BranchCallback(networkState, data));
        this.branchResult.i(state);
    }

    public DeviceViewModel() {
        LiveData<AccountData> account = AppCompatDelegateImpl.i_2.x0(this.accountResult, AccountDataMapper.INSTANCE);
        o.b(account, "Transformations.switchMa\u2026vationResult) { it.data }");
        this.accountStatus = (p) AppCompatDelegateImpl.i_2.x0(this.accountResult, AccountStatusMapper.INSTANCE);

        this.commonConfigResult = new p<>();
        LiveData<ArrayList<CommonConfigItem>> commonConfigs = AppCompatDelegateImpl.i_2.x0(this.commonConfigResult,
                CommonConfigDataMapper.INSTANCE);
        o.b(commonConfigs, "Transformations.switchMa\u2026ConfigResult) { it.data }");
        this.commonConfigStatus = (p) AppCompatDelegateImpl.i_2.x0(this.commonConfigResult,
                CommonConfigStatusMapper.INSTANCE);


        this.adConfigResult = new p<>();
        LiveData<ArrayList<AdConfig>> adConfigData = AppCompatDelegateImpl.i_2.x0(this.adConfigResult,
                AdConfigDataMapper.INSTANCE);
        p adConfigStatus = (p) AppCompatDelegateImpl.i_2.x0(this.adConfigResult,
                AdConfigStatusMapper.INSTANCE);
        o.b(adConfigData, "Transformations.switchMa\u2026ConfigResult) { it.data }");
        this.adConfigs = adConfigData;

        this.branchResult = new p<>();
        this.branchStatus = (p) AppCompatDelegateImpl.i_2.x0(this.branchResult,
                BranchStatusMapper.INSTANCE);
        LiveData<BaseResponse> branchData = AppCompatDelegateImpl.i_2.x0(this.branchResult,
                BranchDataMapper.INSTANCE);
        o.b(branchData, "Transformations.switchMa\u2026BranchResult) { it.data }");
    }
}
