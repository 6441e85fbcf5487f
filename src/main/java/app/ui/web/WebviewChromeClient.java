/*
 * Copies the page title from the WebView into the activity's title view, but only while the
 * activity is not finishing.
 */
package app.ui.web;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obtavel.wts.ui.activity.web.WebviewActivity;

public class WebviewChromeClient extends WebChromeClient {

        public final WebviewActivity activity;

        public WebviewChromeClient(WebviewActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (activity.isFinishing()) {
                return;
            }

            // The title must be neither forced nor taken from the query, and the title bar must be
            // shown; an empty title never overwrites the current text.
            if (!activity.forceTitle && !activity.titleFromQuery && activity.showTitleLin) {
                if (activity.titleTv != null && !TextUtils.isEmpty(title)) {
                    activity.titleTv.setText(title);
                }
            }
        }
    }
