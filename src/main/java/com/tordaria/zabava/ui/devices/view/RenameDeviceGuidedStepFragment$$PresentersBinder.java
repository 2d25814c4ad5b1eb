/*
 * Tells Moxy how to supply and attach the presenter of RenameDeviceGuidedStepFragment.
 * getPresenterFields hands Moxy one PresenterFieldProvider. Moxy calls providePresenter to get an
 * instance and bind to store it in the fragment. providePresenter builds no presenter of its own:
 * it reuses the one the fragment already holds and adds its screen analytics. So the fragment's
 * field must be set before Moxy asks for it.
 */
package com.tordaria.zabava.ui.devices.view;

import app.analytic.data.ScreenAnalyticData;

import com.tordaria.zabava.ui.devices.presenter.RenameDevicePresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;

public class RenameDeviceGuidedStepFragment$$PresentersBinder extends PresenterBinder<RenameDeviceGuidedStepFragment> {

    public class PresenterFieldProvider extends PresenterField<RenameDeviceGuidedStepFragment> {
        public PresenterFieldProvider() {
            super("presenter", null, RenameDevicePresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(RenameDeviceGuidedStepFragment renameDeviceGuidedStepFragment, MvpPresenter mvpPresenter) {
            // Whatever instance Moxy chose to attach replaces the value the field held before.
            renameDeviceGuidedStepFragment.presenter = (RenameDevicePresenter) mvpPresenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter providePresenter(RenameDeviceGuidedStepFragment renameDeviceGuidedStepFragment) {
            RenameDeviceGuidedStepFragment fragment = renameDeviceGuidedStepFragment;
            // requirePresenter throws if the fragment has not set its presenter yet.
            RenameDevicePresenter renameDevicePresenter = fragment.requirePresenter();
            String title = fragment.getString(R.string.rename_device_fragment_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.rename_device_fragment_title)");
            Intrinsics.checkNotNullParameter(title, "title");
            // Marks the screen as an INPUT screen whose label is the same localized title the
            // fragment shows in its header.
            ScreenAnalyticData.ScreenData screenData = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.INPUT, title, null, 4);
            Intrinsics.checkNotNullParameter(screenData, "<set-?>");
            renameDevicePresenter.screenAnalytic = screenData;
            return renameDevicePresenter;
        }
    }

    @Override // moxy.PresenterBinder
    public List<PresenterField<? super RenameDeviceGuidedStepFragment>> getPresenterFields() {
        // Sized for exactly the one presenter field this fragment declares.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldProvider());
        return arrayList;
    }
}
