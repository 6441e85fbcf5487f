package app.ui.base;

import com.obtavel.wts.ui.fragment.base.BaseFragment;

import e.j.a.a.e.j_2;
import e.j.a.a.h.d_2;

public class FragmentDelayCallback implements d_2 {
    public final BaseFragment fragment;

    public FragmentDelayCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j_2 event) {
        fragment.uiHandler.a(new Runnable() {
            @Override
            public void run() {
                if (fragment==null) {
                    throw new NullPointerException();
                }
            }
        }, 500L);
    }
}
