package app.game.core.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Status bar tint for a screen. On a window with a translucent status bar, enabling the tint puts
 * a view of the status bar's height over the top of the content; config gives that height.
 */
public class StatusBarHelper {
    public final Activity activity;
    public final Config config;
    public final boolean statusBarAvailable;
    public View statusBarTintView;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
        config = new Config(activity.getResources());
        statusBarAvailable = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (!statusBarAvailable) {
            return;
        }
        if (statusBarTintView == null) {
            statusBarTintView = new View(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.statusBarHeight, Gravity.TOP);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarTintView, params);
        }
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public static class Config {
        public final int statusBarHeight;

        public Config(Resources res) {
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? res.getDimensionPixelSize(id) : 0;
        }
    }
}
