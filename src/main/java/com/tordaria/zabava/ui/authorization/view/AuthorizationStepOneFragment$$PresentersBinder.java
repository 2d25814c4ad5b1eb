/*
 * Moxy presenter binder for the step-one fragment that reports a single presenter field. Moxy
 * obtains the instance through providePresenter, which asks the fragment's requirePresenter, and
 * then hands it back through bind, which writes it into the fragment's presenter field.
 */
package com.tordaria.zabava.ui.authorization.view;

import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class AuthorizationStepOneFragment$$PresentersBinder extends PresenterBinder<AuthorizationStepOneFragment> {
    @Override
    public List<PresenterField<? super AuthorizationStepOneFragment>> getPresenterFields() {
        // The capacity of 1 matches the single presenter field this binder declares.
        ArrayList<PresenterField<? super AuthorizationStepOneFragment>> list = new ArrayList<>(1);
        list.add(new PresenterFieldBinding());
        return list;
    }

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            // The tag "presenter" and the class tell Moxy which presenter this field holds.
            super("presenter", null, AuthorizationStepOnePresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            AuthorizationStepOneFragment t = (AuthorizationStepOneFragment) target;
            t.presenter = (AuthorizationStepOnePresenter) presenter;
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            AuthorizationStepOneFragment t = (AuthorizationStepOneFragment) target;
            return t.requirePresenter();
        }
    }
}
