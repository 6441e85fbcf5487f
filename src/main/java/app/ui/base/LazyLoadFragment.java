package app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {

    public boolean isViewCreated;

    public boolean isVisibleToUser;

    public boolean hasLoaded;

    public boolean tryLazyLoad() {
        boolean loadAble = isVisibleToUser && isViewCreated && !hasLoaded;
        if (loadAble) {
            hasLoaded = true;
        }

        return loadAble;
    }

    @Override
    public void w(Bundle savedInstanceState) {
        F = true;
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void a0(boolean isVisibleToUser) {
        super.a0(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLazyLoad();
    }

    @Override
    public void z(Bundle savedInstanceState) {
        super.z(savedInstanceState);
    }
}
