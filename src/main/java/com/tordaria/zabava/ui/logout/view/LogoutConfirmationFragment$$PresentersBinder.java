/*
 * Tells Moxy how to obtain and attach the presenter of LogoutConfirmationFragment.
 * getPresenterFields lists a single field binding. providePresenter returns the presenter the
 * fragment already built in onCreate, after giving it screen analytics data labelled as a message
 * and titled with the exit string. bind writes whatever presenter Moxy supplies back into the
 * fragment's presenter field.
 */
package com.tordaria.zabava.ui.logout.view;

import com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;

import app.analytic.data.ScreenAnalyticData;

public class LogoutConfirmationFragment$$PresentersBinder extends PresenterBinder<LogoutConfirmationFragment> {
    @Override // moxy.PresenterBinder
    public List<PresenterField<? super LogoutConfirmationFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            // Binds the fragment field named presenter, with no tag, to the
            // LogoutConfirmationPresenter type.
            super("presenter", null, LogoutConfirmationPresenter.class);
        }

        @Override // moxy.presenter.PresenterField
        public void bind(Object obj, MvpPresenter mvpPresenter) {
            ((LogoutConfirmationFragment) obj).presenter = (LogoutConfirmationPresenter) mvpPresenter;
        }

        @Override // moxy.presenter.PresenterField
        public MvpPresenter providePresenter(Object obj) {
            LogoutConfirmationFragment logoutConfirmationFragment = (LogoutConfirmationFragment) obj;
            LogoutConfirmationPresenter presenter = logoutConfirmationFragment.presenter;
            // The fragment must assign presenter before Moxy calls this; otherwise an
            // uninitialized-property exception is thrown.
            if (presenter != null) {
                String string = logoutConfirmationFragment.getString(R.string.logout_confirmation_title_exit);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.logout_confirmation_title_exit)");
                Intrinsics.checkNotNullParameter(string, "title");
                ScreenAnalyticData.ScreenData screenData = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MESSAGE, string, null, 4);
                Intrinsics.checkNotNullParameter(screenData, "<set-?>");
                presenter.defaultScreenAnalytic = screenData;
                return presenter;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
