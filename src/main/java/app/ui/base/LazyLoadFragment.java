/*
 * Defers a one-time load until the fragment is both visible to the user and past
 * onActivityCreated, whichever of the two events comes last.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {

    public boolean isViewCreated;

    public boolean isVisibleToUser;

    public boolean hasLoaded;

    /**
     * Returns true at most once per instance. For example, a hint of true before creation gives
     * false, then onActivityCreated gives true and sets hasLoaded, so every later call gives
     * false.
     */
    public boolean tryLazyLoad() {
        boolean loadAble = isVisibleToUser && isViewCreated && !hasLoaded;
        if (loadAble) {
            hasLoaded = true;
        }

        return loadAble;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLazyLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
