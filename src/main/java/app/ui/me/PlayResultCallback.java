/*
 * Ad listener that shows each event code as a short toast; for example, event 2 shows "playResult
 * = 2". The fragment argument is not kept.
 */
package app.ui.me;

import com.obtavel.wts.ui.fragment.HomeFragment;

import app.ad.manager.AdEventListener;
import com.blankj.utilcode.util.ToastUtils;

public class PlayResultCallback implements AdEventListener {
    public PlayResultCallback(HomeFragment fragment) {
    }

    @Override
    public void onAdEvent(int event) {
        String message = "playResult = " + event;
        ToastUtils.showShort(message == null ? "null" : message);
    }
}
