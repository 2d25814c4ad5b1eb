/*
 * Registers the guided step's single presenter field with Moxy and prepares that presenter before
 * handing it over. getPresenterFields returns one ChangeRegionPresenterField. Moxy calls its
 * providePresenter to obtain the instance and its bind to store the instance back into the
 * fragment's presenter field.
 */
package com.tordaria.zabava.ui.chooseregion.view;

import app.analytic.data.ScreenAnalyticData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;

public class ChangeRegionGuidedStepFragment$$PresentersBinder extends PresenterBinder<ChangeRegionGuidedStepFragment> {

    public class ChangeRegionPresenterField extends PresenterField<ChangeRegionGuidedStepFragment> {
        public ChangeRegionPresenterField() {
            super("presenter", null, ChangeRegionGuidedStepPresenter.class);
        }

        @Override
        public void bind(ChangeRegionGuidedStepFragment changeRegionGuidedStepFragment, MvpPresenter mvpPresenter) {
            changeRegionGuidedStepFragment.presenter = (ChangeRegionGuidedStepPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter providePresenter(ChangeRegionGuidedStepFragment changeRegionGuidedStepFragment) {
            ChangeRegionGuidedStepFragment changeRegionGuidedStepFragment2 = changeRegionGuidedStepFragment;
            // Reuses the presenter the fragment built in onCreate rather than creating one, so
            // onCreate must have run first. regionTitle also needs resourceResolver, which
            // onCreate assigns before super.onCreate.
            ChangeRegionGuidedStepPresenter presenter = changeRegionGuidedStepFragment2.getPresenter();
            String str = (String) changeRegionGuidedStepFragment2.regionTitle.getValue();
            Intrinsics.checkNotNullParameter(str, "title");
            ScreenAnalyticData.ScreenData screenData = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, str, null, 4);
            Intrinsics.checkNotNullParameter(screenData, "<set-?>");
            // The screen analytics carry the same formatted title that the guidance header shows.
            // getAnalyticsPolicy on the presenter throws until this assignment is made.
            presenter.defaultScreenAnalytic = screenData;
            return presenter;
        }
    }

    @Override
    public List<PresenterField<? super ChangeRegionGuidedStepFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new ChangeRegionPresenterField());
        return arrayList;
    }
}
