/*
 * Tells Moxy how to obtain and inject the presenter field of ActivateOttTvFragment. The single
 * field binding takes the presenter the fragment already constructed and tags it with screen
 * analytics built from the localized activation title. Moxy's presenter instance is then written
 * back into the fragment's field through bind.
 */
package com.tordaria.zabava.ui.otttv.view;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.otttv.presenter.ActivateOttTvPresenter;

import app.analytic.data.ScreenAnalyticData;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;

public class ActivateOttTvFragment$$PresentersBinder extends PresenterBinder<ActivateOttTvFragment> {

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            super("presenter", null, ActivateOttTvPresenter.class);
        }

        @Override
        public void bind(Object obj, MvpPresenter mvpPresenter) {
            ((ActivateOttTvFragment) obj).presenter = (ActivateOttTvPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter providePresenter(Object obj) {
            ActivateOttTvFragment activateOttTvFragment = (ActivateOttTvFragment) obj;
            // getPresenter throws unless the fragment has assigned its presenter field, which
            // onCreate does before calling super.onCreate.
            ActivateOttTvPresenter presenter = activateOttTvFragment.getPresenter();
            String string = activateOttTvFragment.getString(R.string.activate_ott_tv_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.activate_ott_tv_title)");
            Intrinsics.checkNotNullParameter((Object) string, "title");
            // Labels the screen as ADDITIONAL and names it by the localized title, so analytics
            // report it under that text.
            ScreenAnalyticData.ScreenData screenData = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.ADDITIONAL, string, (String) null, 4);
            Intrinsics.checkNotNullParameter((Object) screenData, "<set-?>");
            presenter.defaultScreenAnalytic = screenData;
            return presenter;
        }
    }

    @Override
    public List<PresenterField<? super ActivateOttTvFragment>> getPresenterFields() {
        // Capacity 1 matches the single presenter field this fragment declares.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
