/*
 * Sets up a leanback guided-step wizard screen with its own theme and an actions panel that has no
 * left padding. It also exposes a disposable container that is cleared when the view is destroyed.
 */
package app.tv.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.GuidedStepSupportFragment;

import io.reactivex.disposables.CompositeDisposable;

import ru.rt.video.app.tw.R;

public class WizardFragment extends GuidedStepSupportFragment {

    /**
     * Subscriptions added here are disposed in onDestroyView; clear, unlike dispose, leaves the
     * container usable when the view is recreated.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    // region ================================== Override ==================================

    @Override
    public int onProvideTheme() {
        // The theme resource is applied by the guided-step superclass when it builds its views.
        return R.style.Theme_Tv_LeanbackWizard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The panel is looked up in the layout the superclass built, and the null check skips the
        // change when the id is absent.
        View actionRoot = view.findViewById(R.id.action_fragment_root);

        // Remove the left padding of the actions panel
        if (actionRoot != null) {
            // Top, right and bottom keep the values the layout already set.
            actionRoot.setPadding(0, actionRoot.getPaddingTop(),
                    actionRoot.getPaddingRight(), actionRoot.getPaddingBottom());
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears down the view, so subscriptions stop before the view
        // hierarchy is released.
        disposables.clear();
        super.onDestroyView();
    }

    // endregion
}
