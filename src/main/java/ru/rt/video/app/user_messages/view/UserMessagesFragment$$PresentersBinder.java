/*
 * Tells Moxy how to fill the fragment's presenter field. The single field binding returns the
 * presenter the fragment already holds, after giving it default screen analytics, and bind writes
 * the presenter Moxy settles on back into that field.
 */
package ru.rt.video.app.user_messages.view;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.user_messages.presenter.UserMessagesPresenter;

public class UserMessagesFragment$$PresentersBinder extends PresenterBinder<UserMessagesFragment> {

    public class PresenterFieldBinding extends PresenterField<UserMessagesFragment> {
        public PresenterFieldBinding() {
            // The field is tagged "presenter" with a null presenter id, and the class lets Moxy
            // match the field's type.
            super("presenter", null, UserMessagesPresenter.class);
        }

        @Override
        public void bind(UserMessagesFragment userMessagesFragment, MvpPresenter mvpPresenter) {
            userMessagesFragment.presenter = (UserMessagesPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter providePresenter(UserMessagesFragment userMessagesFragment) {
            UserMessagesFragment userMessagesFragment2 = userMessagesFragment;
            // getPresenter throws while the field is unset, so the presenter must already be
            // assigned when Moxy asks for one.
            UserMessagesPresenter presenter = userMessagesFragment2.getPresenter();
            String string = userMessagesFragment2.getString(R.string.messages_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.messages_title)");
            // Default screen analytics carry the MANAGEMENT label and the localized messages title
            // read from resources.
            presenter.setDefaultScreenAnalytic(new ScreenAnalyticData.Data(AnalyticScreenLabelTypes.MANAGEMENT, string, null, 4));
            return presenter;
        }
    }

    @Override
    public List<PresenterField<? super UserMessagesFragment>> getPresenterFields() {
        // There is exactly one presenter field, hence the initial capacity of 1.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
