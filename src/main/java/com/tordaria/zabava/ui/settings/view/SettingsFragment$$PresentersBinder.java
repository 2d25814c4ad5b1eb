/*
 * Moxy presenter binder for SettingsFragment with a single field binding for its presenter field.
 * providePresenter does not create a presenter: it returns the one the fragment already built.
 * Before returning it, it sets that presenter's defaultScreenAnalytic to a MANAGEMENT screen entry
 * titled with the settings screen title string. bind writes the presenter back into the same
 * field.
 */
package com.tordaria.zabava.ui.settings.view;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.settings.presenter.SettingsPresenter;

import app.analytic.data.ScreenAnalyticData;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.tw.R;

public class SettingsFragment$$PresentersBinder extends PresenterBinder<SettingsFragment> {

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            super("presenter", (String) null, SettingsPresenter.class);
        }

        @Override
        public void bind(Object obj, MvpPresenter mvpPresenter) {
            ((SettingsFragment) obj).presenter = (SettingsPresenter) mvpPresenter;
        }

        /**
         * Needs the fragment's presenter field to be set already, otherwise it throws
         * UninitializedPropertyAccessException. For this reason the fragment assigns it in
         * onCreate before super.onCreate.
         */
        @Override
        public MvpPresenter providePresenter(Object obj) {
            SettingsFragment settingsFragment = (SettingsFragment) obj;
            SettingsPresenter settingsPresenter = settingsFragment.presenter;
            if (settingsPresenter != null) {
                String string = settingsFragment.getString(R.string.settings_screen_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.settings_screen_title)");
                Intrinsics.checkNotNullParameter(string, "title");
                ScreenAnalyticData.ScreenData screenData = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, string, (String) null, 4);
                Intrinsics.checkNotNullParameter(screenData, "<set-?>");
                settingsPresenter.defaultScreenAnalytic = screenData;
                return settingsPresenter;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public List<PresenterField<? super SettingsFragment>> getPresenterFields() {
        // Capacity one matches the single field binding returned.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
