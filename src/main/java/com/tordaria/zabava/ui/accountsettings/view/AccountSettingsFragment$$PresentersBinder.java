/*
 * Lets Moxy fill the fragment's presenter field. getPresenterFields returns one
 * PresenterFieldBinder. That binder gets the presenter from the fragment's getPresenter and writes
 * the presenter Moxy hands back into the fragment's public presenter field.
 */
package com.tordaria.zabava.ui.accountsettings.view;

import com.tordaria.zabava.ui.accountsettings.presenter.AccountSettingsPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Class for binding Presenter and fields annotated with {@link moxy.presenter.InjectPresenter}.
 */
public class AccountSettingsFragment$$PresentersBinder extends PresenterBinder<AccountSettingsFragment> {
    /**
     * Builds a new list on each call, holding exactly one binder.
     */
    @Override
    public List<PresenterField<? super AccountSettingsFragment>> getPresenterFields() {
        ArrayList<PresenterField<? super AccountSettingsFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinder());
        return list;
    }

    /**
     * Field binder of {@link AccountSettingsPresenter}
     * in {@link AccountSettingsFragment}
     */
    public class PresenterFieldBinder extends PresenterField {
        public PresenterFieldBinder() {
            // Passes the field tag "presenter", no presenter id, and the presenter class.
            super("presenter", null, AccountSettingsPresenter.class);
        }

        @Override
        public void bind(Object delegate, MvpPresenter presenter) {
            ((AccountSettingsFragment) delegate).presenter = (AccountSettingsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(Object delegate) {
            // getPresenter throws if the fragment's onCreate has not yet built the presenter.
            return ((AccountSettingsFragment) delegate).getPresenter();
        }
    }
}
