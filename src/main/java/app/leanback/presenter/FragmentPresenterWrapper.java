/*
 * Browse-fragment adapter that hosts any fragment as main content with scaling turned off.
 */
package app.leanback.presenter;

import androidx.fragment.app.Fragment;

public class FragmentPresenterWrapper<T extends Fragment> extends androidx.leanback.app.BrowseSupportFragment.MainFragmentAdapter<T> {

    public FragmentPresenterWrapper(T fragment) {
        super(fragment);
        setScalingEnabled(false);
    }
}
