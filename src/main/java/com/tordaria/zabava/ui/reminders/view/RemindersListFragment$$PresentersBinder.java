/*
 * Binds the fragment's presenter field for Moxy. It declares a single field named presenter of
 * type RemindersListPresenter, obtains the instance from the fragment's getPresenter and writes it
 * back into target.presenter.
 */
package com.tordaria.zabava.ui.reminders.view;

import com.tordaria.zabava.ui.reminders.presenter.RemindersListPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class RemindersListFragment$$PresentersBinder extends PresenterBinder<RemindersListFragment> {

    public class PresenterFieldBinding extends PresenterField<RemindersListFragment> {
        public PresenterFieldBinding() {
            super("presenter", null, RemindersListPresenter.class);
        }

        @Override
        public void bind(RemindersListFragment target, MvpPresenter presenter) {
            target.presenter = (RemindersListPresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(RemindersListFragment target) {
            // getPresenter throws while the field is unset, so the fragment must assign presenter
            // before Moxy asks for it. onCreate does this.
            return target.getPresenter();
        }
    }

    @Override
    public List<PresenterField<? super RemindersListFragment>> getPresenterFields() {
        List<PresenterField<? super RemindersListFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinding());
        return presenters;
    }
}
