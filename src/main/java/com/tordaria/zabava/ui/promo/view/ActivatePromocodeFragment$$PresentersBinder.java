/*
 * Tells Moxy about the single presenter field of ActivatePromocodeFragment. It does not make a new
 * presenter: providePresenter takes the one the fragment built in its onCreate, gives it screen
 * analytics data titled with the promo code activation string, and returns it. bind then writes
 * the presenter Moxy holds back into the fragment's public presenter field.
 */
package com.tordaria.zabava.ui.promo.view;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter;

import app.analytic.data.ScreenAnalyticData;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;

public class ActivatePromocodeFragment$$PresentersBinder extends PresenterBinder<ActivatePromocodeFragment> {

    @Override // moxy.PresenterBinder
    public List<PresenterField<? super ActivatePromocodeFragment>> getPresenterFields() {
        // The list has capacity 1 because the fragment has exactly one injected presenter.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PromocodePresenterField());
        return arrayList;
    }

    public class PromocodePresenterField extends PresenterField<ActivatePromocodeFragment> {
        public PromocodePresenterField() {
            // The field is registered as "presenter" with a null tag, keyed to the
            // ActivatePromocodePresenter class.
            super("presenter", null, ActivatePromocodePresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(ActivatePromocodeFragment activatePromocodeFragment, MvpPresenter mvpPresenter) {
            // This assigns the fragment's public field directly, overwriting whatever presenter
            // onCreate stored there.
            activatePromocodeFragment.presenter = (ActivatePromocodePresenter) mvpPresenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter providePresenter(ActivatePromocodeFragment activatePromocodeFragment) {
            // This throws unless the fragment already set its presenter.
            // ActivatePromocodeFragment.onCreate assigns it before calling super.onCreate.
            ActivatePromocodePresenter requirePresenter = activatePromocodeFragment.requirePresenter();
            String string = activatePromocodeFragment.getString(R.string.promocode_activation);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.promocode_activation)");
            Intrinsics.checkNotNullParameter(string, "title");
            // The screen data uses the INPUT label and the localized activation title as its
            // screen title.
            ScreenAnalyticData.ScreenData screenData = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.INPUT, string, null, 4);
            Intrinsics.checkNotNullParameter(screenData, "<set-?>");
            // This overwrites the presenter's defaultScreenAnalytic, which is the screen data the
            // presenter reports for analytics.
            requirePresenter.defaultScreenAnalytic = screenData;
            return requirePresenter;
        }
    }
}
