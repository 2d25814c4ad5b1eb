/*
 * Connects the demo fragment to its presenter for Moxy. getPresenterFields returns a list holding
 * one field binding. That binding creates a new QaUiKitViewsDemoPresenter and stores it in the
 * fragment's presenter field.
 */
package com.tordaria.zabava.ui.qa.uikitdemo.view;

import com.tordaria.zabava.ui.qa.uikitdemo.presenter.QaUiKitViewsDemoPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class QaUiKitViewsDemoFragment$$PresentersBinder extends PresenterBinder<QaUiKitViewsDemoFragment> {

    public class PresenterFieldBinding extends PresenterField {
        public PresenterFieldBinding() {
            super("presenter", null, QaUiKitViewsDemoPresenter.class);
        }

        @Override
        public void bind(Object obj, MvpPresenter mvpPresenter) {
            ((QaUiKitViewsDemoFragment) obj).presenter = (QaUiKitViewsDemoPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter providePresenter(Object obj) {
            // Builds a fresh presenter on each call; the presenter takes no constructor arguments.
            return new QaUiKitViewsDemoPresenter();
        }
    }

    @Override
    public List<PresenterField<? super QaUiKitViewsDemoFragment>> getPresenterFields() {
        // The capacity of 1 matches the single binding added below.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new PresenterFieldBinding());
        return arrayList;
    }
}
