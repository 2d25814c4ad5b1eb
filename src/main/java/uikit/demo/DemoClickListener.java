/*
 * Handles clicks on the UI-kit demo screen by sending a navigation object, chosen by the int given
 * at construction, to the presenter's view state. Types 0 to 4 open the check box, radio button,
 * guided step, button and text view demos. Type 5 opens the keyboard demo, and any other value
 * opens the rating view demo.
 */
package uikit.demo;

import android.view.View;

import com.tordaria.zabava.ui.qa.uikitdemo.view.QaUiKitViewsDemoFragment;

import kotlin.jvm.internal.Intrinsics;

import app.qa.navigation.GuidedStepNavigation;
import app.qa.navigation.QaKeyboardNavigation;
import app.qa.navigation.QaUiKitButtonNavigation;
import app.qa.navigation.QaUiKitCheckBoxNavigation;
import app.qa.navigation.QaUiKitRadioButtonNavigation;
import app.qa.navigation.QaUiKitRatingViewNavigation;
import app.qa.navigation.QaUiKitTextViewNavigation;

public final class DemoClickListener implements View.OnClickListener {
    /**
     * Read on every click to pick the target demo screen.
     */
    public final int type;
    public final QaUiKitViewsDemoFragment fragment;

    public DemoClickListener(QaUiKitViewsDemoFragment fragment, int type) {
        this.type = type;
        // The switch has only a default case, so every type stores the fragment the same way.
        switch (type) {
            default: this.fragment = fragment; break;
        }
    }

    @Override
    public final void onClick(View item) {
        int id = this.type;
        if (id == 0) {
            int startIndex = QaUiKitViewsDemoFragment.startIndex;
            // Throws a NullPointerException when the fragment is null, before the presenter is
            // read. Each branch repeats this check.
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ((UiKitDemoView) fragment.getPresenter().getViewState()).applyUpdate(QaUiKitCheckBoxNavigation.INSTANCE);
        } else if (id == 1) {
            int startIndex = QaUiKitViewsDemoFragment.startIndex;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ((UiKitDemoView) fragment.getPresenter().getViewState()).applyUpdate(QaUiKitRadioButtonNavigation.INSTANCE);
        } else if (id == 2) {
            int startIndex = QaUiKitViewsDemoFragment.startIndex;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ((UiKitDemoView) fragment.getPresenter().getViewState()).applyUpdate(GuidedStepNavigation.INSTANCE);
        } else if (id == 3) {
            int startIndex = QaUiKitViewsDemoFragment.startIndex;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ((UiKitDemoView) fragment.getPresenter().getViewState()).applyUpdate(QaUiKitButtonNavigation.INSTANCE);
        } else if (id == 4) {
            int startIndex = QaUiKitViewsDemoFragment.startIndex;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ((UiKitDemoView) fragment.getPresenter().getViewState()).applyUpdate(QaUiKitTextViewNavigation.INSTANCE);
        } else if (id != 5) {
            int startIndex = QaUiKitViewsDemoFragment.startIndex;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ((UiKitDemoView) fragment.getPresenter().getViewState()).applyUpdate(QaUiKitRatingViewNavigation.INSTANCE);
        } else {
            int startIndex = QaUiKitViewsDemoFragment.startIndex;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ((UiKitDemoView) fragment.getPresenter().getViewState()).applyUpdate(QaKeyboardNavigation.INSTANCE);
        }
    }
}
