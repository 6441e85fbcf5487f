/*
 * Ad event listener that ignores every event code; the activity passed in is not kept.
 */
package app.ui.home;

import app.ad.manager.AdEventListener;
import com.obtavel.wts.ui.activity.main.HomeActivity;

public class HomeNoopCallback implements AdEventListener {
    public HomeNoopCallback(HomeActivity activity) {
    }

    @Override
    public void onAdEvent(int event) {

    }
}
