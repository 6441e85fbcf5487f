package app.ui.me;

import com.obtavel.wts.ui.fragment.HomeFragment;

import app.ad.manager.AdEventListener;
import e.c.a.a.m;

public class PlayResultCallback implements AdEventListener {
    public PlayResultCallback(HomeFragment fragment) {
    }

    @Override
    public void onAdEvent(int event) {
        String message = "playResult = " + event;
        m.a(message == null ? "null" : message, 0);
    }
}
