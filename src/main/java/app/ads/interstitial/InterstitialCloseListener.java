/*
 * OnCloseListener tied to one InterstitialActivity. onReady sets the activity's isAdShown flag,
 * and InterstitialAdCallback schedules that call 5000 ms after display.
 */
package app.ads.interstitial;

import com.evtator.adcontent.intetstitial.InterstitialActivity;

import ads.interstitial.OnCloseListener;

public class InterstitialCloseListener implements OnCloseListener {

    public final InterstitialActivity activity;

    public InterstitialCloseListener(InterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        activity.isAdShown = true;
    }
}
