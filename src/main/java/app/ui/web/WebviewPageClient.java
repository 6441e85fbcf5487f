package app.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.obtavel.wts.R;
import com.obtavel.wts.model.response.PushMsg;
import com.obtavel.wts.ui.activity.web.WebviewActivity;

import app.support.StringUtils;

public class WebviewPageClient extends WebViewClient {
        public final WebviewActivity activity;

        public WebviewPageClient(WebviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String uri) {
            // An empty URL is consumed and nothing loads.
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
                activity.reportPushMsg(pushMsg.getId());
                // Returning true keeps the WebView on the current page after the report.
                return true;
            }

            // Package downloads and WhatsApp links go to an external ACTION_VIEW handler. If no
            // app can take the link, the exception is dropped and the page stays as it is.
            if (uri.endsWith(".apk") || uri.startsWith("whatsapp://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(uri));
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }

            // Every other URL is stored in activity.url and then loaded by hand, so that field
            // tracks the last requested address. Returning true stops the WebView from loading it
            // a second time on its own.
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
            if (activity.destroyed) {
                return;
            }

            // Turns automatic image loading back on when a page completes, if it had been switched
            // off.
            if (activity.webView != null && !activity.webView.getSettings().getLoadsImagesAutomatically()) {
                activity.webView.getSettings().setLoadsImagesAutomatically(true);
            }

            // Without a refresh layout there is nothing to stop; otherwise the pending
            // pull-to-refresh animation is finished.
            if (activity.mSwipeRefreshLayout == null) {
                return;
            }
            if (!activity.destroyed && activity.mSwipeRefreshLayout != null) {
                activity.mSwipeRefreshLayout.finishRefresh();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The dialog uses activity.activity as its context. The WebView waits on handler until
            // cancel or proceed is called.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
            builder.setMessage(activity.activity.getString(R.string.ssl_fail));
            // An unverified certificate never loads the page: both buttons cancel the request.
            builder.setPositiveButton(activity.activity.getString(R.string.go_on), (dialog, which) -> handler.cancel());
            builder.setNegativeButton(activity.activity.getString(R.string.cancel_ssl), (dialog, which) -> handler.cancel());
            builder.setOnKeyListener((dialog, keyCode, event) -> {
                // Only the release of the Back key is handled here: it cancels the request and
                // closes the dialog. Other keys, and the key press itself, return false and get
                // default handling.
                if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                handler.cancel();
                dialog.dismiss();
                return true;
            });
            builder.create().show();
        }
    }
