/*
 * Moxy presenter binder for ClearHistoryFragment: it declares the fragment's single presenter
 * field, provides the presenter that the fragment has already built, and writes it back into that
 * field.
 */
package com.tordaria.zabava.ui.mediapositions.view;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.mediapositions.presenter.ClearHistoryPresenter;

import app.analytic.data.ScreenAnalyticData;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;

public class ClearHistoryFragment$$PresentersBinder extends PresenterBinder<ClearHistoryFragment> {

    public class PresenterFieldImpl extends PresenterField {
        public PresenterFieldImpl() {
            // Describes the field named "presenter", with a null tag and ClearHistoryPresenter as
            // its presenter class.
            super("presenter", null, ClearHistoryPresenter.class);
        }

        @Override
        public void bind(Object obj, MvpPresenter mvpPresenter) {
            ((ClearHistoryFragment) obj).presenter = (ClearHistoryPresenter) mvpPresenter;
        }

        /**
         * Does not create a presenter: it reuses the one built in the fragment's onCreate, where
         * requirePresenter throws if none exists yet. It then gives it MESSAGE-labelled screen
         * data titled with the clear-history title, so the presenter's getAnalyticsPolicy no
         * longer throws.
         */
        @Override
        public MvpPresenter providePresenter(Object obj) {
            ClearHistoryFragment fragment = (ClearHistoryFragment) obj;
            ClearHistoryPresenter requirePresenter = fragment.requirePresenter();
            String title = fragment.getString(R.string.clear_history_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.clear_history_title)");
            Intrinsics.checkNotNullParameter(title, "title");
            ScreenAnalyticData.ScreenData screenData = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MESSAGE, title, null, 4);
            Intrinsics.checkNotNullParameter(screenData, "<set-?>");
            requirePresenter.defaultScreenAnalytic = screenData;
            return requirePresenter;
        }
    }

    @Override
    public List<PresenterField<? super ClearHistoryFragment>> getPresenterFields() {
        // The list holds exactly one field, matching the fragment's single @InjectPresenter
        // member.
        ArrayList arrayList = new ArrayList<>(1);
        arrayList.add(new PresenterFieldImpl());
        return arrayList;
    }
}
