package app.ui.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertController;

import b.b.k.g_2;

import com.obtavel.wts.R;
import com.obtavel.wts.model.response.PushMsg;
import com.obtavel.wts.ui.activity.web.WebviewActivity;

import app.core.common.util.StringUtils;

public class WebviewPageClient extends WebViewClient {
        public final WebviewActivity activity;

        public WebviewPageClient(WebviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String uri) {
            if (StringUtils.isEmpty(uri)) {
                return true;
            }

            if (uri.startsWith("washgold")) {
                Uri parseUri = Uri.parse(uri);
                String type = parseUri.getQueryParameter("type");
                String sourceId = parseUri.getQueryParameter("sourceId");
                String href = parseUri.getQueryParameter("href");
                PushMsg pushMsg = new PushMsg();
                pushMsg.setType(type);
                pushMsg.setSourceId(StringUtils.isEmpty(sourceId) ? "" : sourceId);
                pushMsg.setHref(href);
                WebviewActivity.reportPushMsg(activity, pushMsg);
                return true;
            }

            if (uri.endsWith(".apk") || uri.startsWith("whatsapp://")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(uri));
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }

            activity.url = uri;
            activity.webView.loadUrl(activity.url);
            return true;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (WebviewActivity.isPageDestroyed(activity)) {
                return;
            }

            if (activity.webView != null && !activity.webView.getSettings().getLoadsImagesAutomatically()) {
                activity.webView.getSettings().setLoadsImagesAutomatically(true);
            }

            if (activity.mSwipeRefreshLayout == null) {
                return;
            }
            if (!activity.destroyed && activity.mSwipeRefreshLayout != null) {
                activity.mSwipeRefreshLayout.finishRefresh();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            g_2.a_2 builder = new g_2.a_2(WebviewActivity.getActivity(activity));
            String string = activity.activity.getString(R.string.ssl_fail);
            AlertController.b_2 params = builder.a;
            params.h = string;
            String string2 = activity.activity.getString(R.string.go_on);
            DialogInterface.OnClickListener    onClickListener = (dialog, which) -> handler.proceed();
            params.i = string2;
            params.j = onClickListener;
            String string3 = activity.activity.getString(R.string.cancel_ssl);
            DialogInterface.OnClickListener  onClickListener2 = (dialog, which) -> handler.cancel();
            params.k = string3;
            params.l = onClickListener2;
            DialogInterface.OnKeyListener  onKeyListener = (dialog, keyCode, event) -> {
                if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                handler.cancel();
                dialog.dismiss();
                return true;
            };
            params.p = onKeyListener;
            builder.a().show();
        }
    }
