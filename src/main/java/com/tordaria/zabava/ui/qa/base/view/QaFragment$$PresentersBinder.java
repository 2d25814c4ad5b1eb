/*
 * Tells Moxy that QaFragment has one presenter field, named presenter and of type QaPresenter.
 * Moxy gets the instance from the fragment's getPresenter, which throws until onCreate has built
 * it. bind writes the instance back into the fragment's presenter field.
 */
package com.tordaria.zabava.ui.qa.base.view;

import com.tordaria.zabava.ui.qa.base.presenter.QaPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class QaFragment$$PresentersBinder extends PresenterBinder<QaFragment> {

    @Override
    public List<PresenterField<? super QaFragment>> getPresenterFields() {
        // Capacity one matches the single presenter field listed.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            super("presenter", null, QaPresenter.class);
        }

        @Override
        public void bind(Object obj, MvpPresenter mvpPresenter) {
            ((QaFragment) obj).presenter = (QaPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter providePresenter(Object obj) {
            return ((QaFragment) obj).getPresenter();
        }
    }
}
