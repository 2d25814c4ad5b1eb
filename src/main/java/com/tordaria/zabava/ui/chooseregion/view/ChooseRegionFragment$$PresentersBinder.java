/*
 * Tells Moxy that ChooseRegionFragment has one presenter field, named presenter, with no tag. bind
 * stores the presenter Moxy hands back into the fragment's field. providePresenter returns the
 * instance the fragment built in onCreate, so getPresenter throws if it is called before that
 * assignment.
 */
package com.tordaria.zabava.ui.chooseregion.view;

import com.tordaria.zabava.ui.chooseregion.presenter.ChooseRegionPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

public class ChooseRegionFragment$$PresentersBinder extends PresenterBinder<ChooseRegionFragment> {

    public class ChooseRegionPresenterField extends PresenterField<ChooseRegionFragment> {
        public ChooseRegionPresenterField() {
            super("presenter", null, ChooseRegionPresenter.class);
        }

        @Override
        public void bind(ChooseRegionFragment chooseRegionFragment, MvpPresenter mvpPresenter) {
            chooseRegionFragment.presenter = (ChooseRegionPresenter) mvpPresenter;
        }

        @Override
        public MvpPresenter providePresenter(ChooseRegionFragment chooseRegionFragment) {
            return chooseRegionFragment.getPresenter();
        }
    }

    @Override
    public List<PresenterField<? super ChooseRegionFragment>> getPresenterFields() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new ChooseRegionPresenterField());
        return arrayList;
    }
}
