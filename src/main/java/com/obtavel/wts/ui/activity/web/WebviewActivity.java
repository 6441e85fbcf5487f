/*
 * Hosts one web page in a WebView built at runtime, configured from the launching intent's extras
 * and the URL's screen and title query parameters, and linked to the page through a WebJsBridge.
 * initView must run first: it builds the WebView, reads the extras, loads the URL and creates the
 * bridge, and the share, copy, back and reload paths read the fields it sets. Lifecycle callbacks
 * send the bridge app events 1, 2 and 3. A use-event with an id in the extras records a start
 * time, so cleanup reports a duration event. openWebPage opens links in new instances of this
 * activity.
 */
package com.obtavel.wts.ui.activity.web;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obtavel.wts.R;
import com.obtavel.wts.model.msg.IFSCMessage;
import com.obtavel.wts.model.response.PushMsg;
import com.obtavel.wts.model.share.Platform;
import com.obtavel.wts.model.share.ShareBean;
import com.obtavel.wts.model.web.EventReportItem;
import com.obtavel.wts.model.web.EventReportParams;
import com.obtavel.wts.model.web.H5PostIFSCData;
import com.obtavel.wts.model.web.LoginOutTipsData;
import com.obtavel.wts.model.web.PlayAdParams;
import com.obtavel.wts.ui.activity.base.BaseActivity;

import app.support.Analytics;
import app.support.ClickGuard;
import app.support.UiHandler;
import app.support.JsonUtils;
import app.support.StringUtils;
import app.support.TypeTag;
import app.session.SessionStore;
import app.network.StatusBarInsets;
import app.web.bridge.WebBridgeBase;
import app.web.bridge.WebJsBridge;
import app.ui.web.WebviewChromeClient;
import app.ui.web.WebviewPageClient;

import app.util.base.tools.KeyValueStore;
import app.common.utils.toast.ToastUtils;
import common.navigation.LinkNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TypeTag
public class WebviewActivity extends BaseActivity implements WebBridgeBase.MessageCallback {
    @BindView(R.id.mSwipeRefreshLayout)
    public SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.container)
    public FrameLayout container;
    /**
     * Created in initView rather than bound from the layout, and set to null in cleanup. The load,
     * back and reload paths check for null or destroyed before using it.
     */
    public WebView webView ;

    @BindView(R.id.shareBottomRe)
    public RelativeLayout shareBottomRe;

    /**
     * Stays -1 only when there are no extras. initView otherwise overwrites it, and getShareId
     * maps 1 to 4 to share ids.
     */
    public int from = -1;
    public String url;
    public boolean forceTitle = false;
    public PushMsg pushMsg;

    /**
     * Built only when a URL is present and handed to the bridge.
     */
    public UiHandler messageHandler;
    /**
     * Null when the URL was empty. shareOrCopy reads its shareType, url, imageUrl, title and
     * content.
     */
    public WebJsBridge webBridge;

    /**
     * Parsed from the "useStr" extra. It is non-null whenever startTime is positive.
     */
    public EventReportItem eventReportItem;
    public String taskId;
    /**
     * Comes from an extra but is replaced by the use-event ebody id when present. It is part of
     * the key cleanup reads.
     */
    public String taskTimerId;
    public LoginOutTipsData loginOutTipsData;

    /**
     * web 内嵌活动位置1
     */
    @BindView(R.id.activeFramelayout1)
    public FrameLayout activeFramelayout1;

    /**
     * web 内嵌活动位置2
     */
    @BindView(R.id.activeFramelayout2)
    public FrameLayout activeFramelayout2;

    @BindView(R.id.leftIcon)
    public ImageView leftIcon;

    @Override
    public void cleanup() {
        super.cleanup();
        if (webView != null) {
            // Loading an empty document stops the current page before the view is detached and
            // destroyed. Nulling the field makes reloadUrl and onBackPressed skip the dead view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        // startTime is set only where eventReportItem parsed with a non-empty eid, so
        // eventReportItem is non-null here. A non-numeric eid makes parseInt throw
        // NumberFormatException.
        if(startTime>0){
            if(!StringUtils.isEmpty(eventReportItem.getEid())){
                int eventId = Integer.parseInt(eventReportItem.getEid());
                // The elapsed time is read from the key-value store, not computed from startTime.
                // It is treated as milliseconds and defaults to 0, so a stored 95000 reports
                // duration 95 and a missing key reports 0.
                String timeKey = "TIME_GAME_TIME_TASK_TIME" + SessionStore.getId() + " " + taskTimerId;
                long everyTime = (long) KeyValueStore.getInstance().get(timeKey, 0L);

                Analytics.logEventWithFiller(eventId, bundle -> {
                    // Without an ebody the event is sent with neither code nor duration.
                    if(eventReportItem.getEbody()!=null){
                        bundle.putString("code",eventReportItem.getEbody().getId());
                        bundle.putInt("duration", (int) (everyTime/1000));
                    }
                });
            }
        }
    }

    public boolean showTitleLin = true;
    public boolean titleFromQuery = false;
    public boolean leftToClose = false;
    @BindView(R.id.titleTv)
    public TextView titleTv;
    @BindView(R.id.titleWrapperLin)
    public LinearLayout titleWrapperLin;
    public long startTime = 0l;
    public int showAd = 0;

    @Override
    public void initView() {
        titleWrapperLin.setBackgroundResource(R.color.c_80cbff);
        leftIcon.setImageResource(R.mipmap.ic_back_white);
        titleTv.setTextColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) activeFramelayout1.getLayoutParams();
        // Pushes the first activity slot down by the status bar height.
        llp.topMargin = StatusBarInsets.height;
        activeFramelayout1.setLayoutParams(llp);
        //初始化下拉刷新
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnableOverScrollBounce(false);
            mSwipeRefreshLayout.setEnableOverScrollDrag(false);
            // A pull would reload the URL after one second, but refresh is switched off on the
            // next line, so the listener stays idle until refresh is enabled again.
            mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> handler.postDelayed(()->reloadUrl(),1000));
            mSwipeRefreshLayout.setEnableRefresh(false);
        }
        webView =new WebView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Clearing the container first leaves this new WebView as its only child, at index 0.
        container.removeAllViews();

        // If the activity is already going away, the view is neither attached nor configured and
        // gets no clients.
        if(!destroyed&&!isFinishing()){
            container.addView(webView, 0, params);
            webView.setVerticalScrollbarOverlay(true);
            webView.setWebChromeClient(new WebviewChromeClient(this));
            //隐藏水平滚动条。
            webView.setHorizontalScrollBarEnabled(false);
            //隐藏垂直滚动条。
            webView.setVerticalScrollBarEnabled(false);
            // Some settings are applied twice and the later call wins. Wide viewport and built-in
            // zoom controls end up on while zoom support stays off, and JavaScript and DOM storage
            // are on.
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAppCachePath(activity.getApplicationContext().getCacheDir().getAbsolutePath());
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setUseWideViewPort(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setAllowFileAccess(false);
            webSettings.setAppCacheEnabled(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, HTTP sub-resources on an HTTPS page are blocked.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            //设置加载进来的页面自适应手机屏幕
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBlockNetworkLoads(false);
            webSettings.setBlockNetworkImage(false);
            webSettings.setGeolocationEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebviewPageClient(this));
        }

        if (webView == null) {
            ToastUtils.show(R.string.data_error_try);
            return;
        }

        // Posting waits for layout so the measured height is real. The panel is then shifted down
        // by its own height, hiding it below its slot, before it is made visible.
        shareBottomRe.post(new Runnable() {
            @Override
            public void run() {
                shareBottomHeight = shareBottomRe.getMeasuredHeight();
                shareBottomRe.setTranslationY(shareBottomHeight);
                shareBottomRe.setVisibility(View.VISIBLE);
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "from" reads as 0, which getShareId turns into an empty share id, as it
            // does for -1.
            from = bundle.getInt("from");
            showTitleLin = bundle.getBoolean("showTitleLin",true);
            url = bundle.getString("url");
            String title = bundle.getString("title");
            forceTitle = bundle.getBoolean("forceTitle",false);
            if(!StringUtils.isEmpty(url)){
                 // Query parameters override extras: screen=1 hides the title bar, screen=2 shows
                 // it, and other values keep the extra. A title parameter replaces the extra title
                 // unless forceTitle is set. For example, ?title=Rewards with forceTitle false
                 // shows Rewards and sets titleFromQuery.
                 Uri uri = Uri.parse(url);
                 if(uri!=null){
                     try {
                         String screenQuery = uri.getQueryParameter("screen");
                         if(!StringUtils.isEmpty(screenQuery)){
                             if(screenQuery.equals("1")){
                                 showTitleLin = false;
                             }else if(screenQuery.equals("2")){
                                 showTitleLin = true;
                             }
                         }
                         String titleQuery  =uri.getQueryParameter("title");
                         if(!StringUtils.isEmpty(titleQuery)){
                             if(!forceTitle){
                                 title = titleQuery;
                                 titleFromQuery = true;
                             }
                         }
                     }catch (Exception exception){
                     }
                 }
            }

            titleTv.setText(StringUtils.nullToEmpty(title));
            bundle.getInt("type");
            taskTimerId = bundle.getString("taskTimerId");
            taskId = bundle.getString("taskid");
            leftToClose = bundle.getBoolean("leftToClose",false);
            showAd = bundle.getInt("isShowAD");
            // With leftToClose the back arrow becomes a close icon, and the left click finishes
            // the activity instead of walking WebView history.
            if(leftToClose){
                leftIcon.setImageResource(R.mipmap.icon_guanbi);
            }

            String useStr = bundle.getString("useStr");
            // The use-event JSON arms the duration report. Only a non-empty eid sets startTime,
            // and an ebody id replaces the taskTimerId extra, which changes the key cleanup reads.
            if(!StringUtils.isEmpty(useStr)){
                eventReportItem = JsonUtils.fromJson(useStr, EventReportItem.class);
                if(eventReportItem!=null){
                    if(!StringUtils.isEmpty(eventReportItem.getEid())){
                        startTime = System.currentTimeMillis();
                        if(eventReportItem.getEbody()!=null){
                            taskTimerId = eventReportItem.getEbody().getId();
                        }
                    }
                }
            }

            pushMsg = (PushMsg) bundle.getSerializable("data");
            if(pushMsg!=null){
                reportPushMsg(pushMsg.getId());
            }

            if(!showTitleLin){
                titleWrapperLin.setVisibility(View.GONE);
            }

            // An empty URL is handled like missing extras: toast and finish, with no handler or
            // bridge created.
            if(!StringUtils.isEmpty(url)){
                if (!destroyed&&webView != null && !TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }

                // A message with what 1004 finishes the activity, and every other code is ignored
                // here.
                messageHandler = new UiHandler(message -> {
                    switch (message.what) {
                        case 1004:
                            activity.finish();
                            break;
                    }
                    return false;
                });
                // The bridge is built for every non-empty URL, so shareOrCopy and the lifecycle
                // events reach it even when it is not exposed to the page.
                webBridge = new WebJsBridge(this,this, messageHandler,webView);
                // The bridge is exposed only to a page of the API's own origin.
                if (WebJsBridge.isTrustedUrl(url)) {
                    webView.addJavascriptInterface(webBridge, "CJMI");
                }
            }else{
                ToastUtils.show(R.string.data_error_try);
                activity.finish();
            }
        } else {
            ToastUtils.show(R.string.data_error_try);
            activity.finish();
        }
    }

    public void reportPushMsg(String  msgId){
        StringUtils.isEmpty(msgId);
    }

    /**
     * Opens a page link in a new WebviewActivity unless LinkNavigator.interceptUrl handles it.
     * paramsJson may carry three things: a click event, logged at once even if the link is then
     * intercepted; a use event, forwarded as useStr so the new page arms its own duration report;
     * and isShowAD.
     */
    public void openWebPage(String title, String url, String paramsJson) {
        String useStr = "";
        int isShowAD=0;
        if(!StringUtils.isEmpty(paramsJson)){
            EventReportParams eventReportParams = JsonUtils.fromJson(paramsJson, EventReportParams.class);
            if(eventReportParams!=null&&eventReportParams.getEventReport()!=null&&eventReportParams.getEventReport().getClick()!=null){
                EventReportItem click = eventReportParams.getEventReport().getClick();
                if(!StringUtils.isEmpty(click.getEid())){
                    Analytics.logEventWithFiller(Integer.parseInt(click.getEid()), bundle -> {
                        if(click.getEbody()!=null){
                            bundle.putString("code",click.getEbody().getId());
                            bundle.putString("type",click.getEbody().getType());
                        }
                    });
                }
            }

            if (eventReportParams != null) {
                isShowAD = eventReportParams.getIsShowAD();
            }

            if(eventReportParams!=null){
                if(eventReportParams.getEventReport()!=null&&eventReportParams.getEventReport().getUse()!=null){
                    useStr =  JsonUtils.toJson(eventReportParams.getEventReport().getUse());
                }
            }
        }
        if(LinkNavigator.interceptUrl(activity,url)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // A null or empty title is sent as "". forceTitle true stops the new page's title query
        // from replacing it, and leftToClose makes its left icon close it. No "from" is passed, so
        // the new page's share id is empty.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        } else {
            bundle.putString("title", "");
        }
        bundle.putBoolean("forceTitle",true);
        if(!StringUtils.isEmpty(useStr)){
            bundle.putString("useStr",useStr);
        }
        bundle.putInt("isShowAD",isShowAD);
        bundle.putBoolean("leftToClose",true);
        LinkNavigator.startActivity(activity, WebviewActivity.class,bundle);

    }

    @OnClick({R.id.shareToWhatsapp,R.id.leftIcon,R.id.copyLink})
    public void OnClick(View view) {
        // 500ms 内的重复点击忽略
        boolean tooFast;
        synchronized (ClickGuard.class) {
            long now = System.currentTimeMillis();
            if (now - ClickGuard.lastClickTime < 500L) {
                // If the clock moved backwards the difference is negative. The stored time is
                // reset to now, and this click is still dropped.
                if (now - ClickGuard.lastClickTime < 0L) {
                    ClickGuard.lastClickTime = now;
                }
                tooFast = true;
            } else {
                ClickGuard.lastClickTime = now;
                tooFast = false;
            }
        }
        if(tooFast){
            return;
        }
        switch (view.getId()){
            case R.id.copyLink:
                shareOrCopy("copylink", R.string.copy_to_clipboard_fail,true);
                break;
            case R.id.shareToWhatsapp:
                shareOrCopy("whatsapp", R.string.cantfind_whatsapp,false);
                break;
            case R.id.leftIcon:
                if(leftToClose){
                    activity.finish();
                }else{
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Logs share event 10003 on every call, even when nothing is shared or copied afterwards.
     * Sharing needs an installed client. With webBridge.shareType 1 it shares the app bean for the
     * current share id, with 2 it builds a bean from the bridge's page data, and with any other
     * value it returns silently. Copying with shareType 1 copies the stored INVITERCODE, with 2
     * the bridge's imageUrl, and otherwise does nothing.
     */
    public void shareOrCopy(String type, int failToast,boolean isCopy){
        String shareId = getShareId();
        Analytics.logEventWithFiller(10003, bundle -> {
            bundle.putString("shareid",getShareId());
            bundle.putString("type", type);
            bundle.putInt("gold",0);
            if (!StringUtils.isEmpty(taskId)){
                bundle.putString("taskid",taskId);
            }
        });
        if(!isCopy){
            Platform platform = new Platform(type);
            if(platform.isClientValid(activity)){
                ShareBean shareBean = null;
                if(webBridge.shareType==1){
                    shareBean = ShareBean.shareAppBean(type, shareId);
                }else if(webBridge.shareType==2){
                    shareBean = new ShareBean();
                    shareBean.setImgUrl(webBridge.url);
                    shareBean.setShareUrl(webBridge.imageUrl);
                    shareBean.setTitle(webBridge.title);
                    // The share text is the content, a space, then the share URL.
                    shareBean.setText(webBridge.content+" "+shareBean.getShareUrl());
                    shareBean.setType(1);
                }else{
                    return;
                }
                LinkNavigator.share(this, platform, shareBean);
            }else{
                ToastUtils.show(failToast);
            }
        }else {
            if(webBridge.shareType==1){
                if(!StringUtils.isEmpty(KeyValueStore.getInstance().getString("INVITERCODE",""))){
                    StringUtils.copyToClipboard(KeyValueStore.getInstance().getString("INVITERCODE",""), activity);
                    ToastUtils.show(R.string.copy_to_clipboard);
                }else{
                    ToastUtils.show(R.string.copy_to_clipboard_fail);
                }
            }else if(webBridge.shareType==2){
                if(!StringUtils.isEmpty(webBridge.imageUrl)){
                    StringUtils.copyToClipboard(webBridge.imageUrl, activity);
                    ToastUtils.show(R.string.copy_to_clipboard);
                }else{
                    ToastUtils.show(R.string.copy_to_clipboard_fail);
                }
            }
        }
    }

    /**
     * Maps launch sources 1 to 4 to fixed share ids. Any other value, including the 0 read from an
     * absent "from", yields an empty string.
     */
    public final String getShareId(){
        if(from ==1){
            return "in_30027";
        }else if(from ==2){
            return "in_30029";
        }else if(from ==3){
            return "in_10013";
        }else if(from ==4){
            return "in_40031";
        }


        return "";
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
         if(destroyed || webView==null || !webView.canGoBack()){
             if(webBridge!=null){
                 webBridge.notifyAppEvent(3);
             }
             finish();
         }else{
             webView.goBack();
         }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     *
     * @param type web内嵌活动位置（1 或 2）
     */
    public void hideActiveLayout(int type){
         if(type==1){
             activeFramelayout1.removeAllViews();
             activeFramelayout1.setVisibility(View.GONE);
         }else if(type==2){
             activeFramelayout2.removeAllViews();
             activeFramelayout2.setVisibility(View.GONE);
         }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    public int shareBottomHeight = 0;

    /**
     * Parses the page's JSON. Only a non-empty value is posted to the default EventBus as an
     * IFSCMessage, after which the activity finishes. Empty or unparseable input leaves the page
     * open.
     */
    public void onIfscPost(String event){
        if(!StringUtils.isEmpty(event)){
            H5PostIFSCData h5PostIFSCData = JsonUtils.fromJson(event, H5PostIFSCData.class);
            if(h5PostIFSCData!=null&&!StringUtils.isEmpty(h5PostIFSCData.getValue())){
                IFSCMessage ifscMessage = new IFSCMessage();
                ifscMessage.setCode(h5PostIFSCData.getValue());
                EventBus.getDefault().post(ifscMessage);
                activity.finish();
            }
        }
    }

    /**
     * Logs the same share event as shareOrCopy, then either copies the bean's share URL for
     * "copylink" or shares through an installed client. platformStr must be non-null because
     * equals is called on it. A missing client gives a toast only for whatsapp; other platforms
     * fail silently.
     */
    public void shareToPlatform(String platformStr,ShareBean shareBean){
        Analytics.logEventWithFiller(10003, bundle -> {
            bundle.putString("shareid",getShareId());
            bundle.putString("type", platformStr);
            bundle.putInt("gold",0);
            if (!StringUtils.isEmpty(taskId)){
                bundle.putString("taskid",taskId);
            }
        });
        if(platformStr.equals("copylink")){
            StringUtils.copyToClipboard(shareBean.getShareUrl(), activity);
            ToastUtils.show(R.string.copy_success);
            return;
        }
        Platform platform = new Platform(platformStr);
        if(platform.isClientValid(activity)){
            LinkNavigator.share(this, platform, shareBean);
        }else{
            int resId = 0;
            switch (platformStr) {
                case "whatsapp":
                    resId = R.string.cantfind_whatsapp;
                    break;
                default:
                    break;
            }
            if(resId!=0){
                ToastUtils.show(resId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {

    }

    /**
     * Only adSource reaches event 10092; the slot, id and params are not sent.
     */
    public void reportPlayAd(String adSlot,String adId,String adSource,PlayAdParams playAdParams){
        if(playAdParams!=null){
            JsonUtils.toJson(playAdParams);
        }
        Analytics.logEventWithFiller(10092, bundle -> bundle.putString("code",adSource));
    }

    @Override
    public void onPause() {
        // The page hears event 1 before the activity pauses.
        if(webBridge!=null){
            webBridge.notifyAppEvent(1);
        }
        super.onPause();
    }

    public boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows creation, so event 2 is sent only on returning to a page
        // already shown.
        if(firstResume){
            firstResume = false;
        }else{
            if (webBridge != null) {
                webBridge.notifyAppEvent(2);
            }
        }

    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Reloads the launch URL, not the page currently shown. It does nothing after cleanup or
     * without a URL.
     */
    public final void reloadUrl(){
        if (destroyed||webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);
    }

}
