/*
 * Tells Moxy which presenter EpgFragment holds. getPresenterFields returns one PresenterBinding.
 * Its providePresenter hands back the fragment's own presenter field, and its bind writes the
 * presenter Moxy settles on back into that field.
 */
package com.tordaria.zabava.ui.epg.tvguide.view;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * Moxy binder for EpgFragment: its one presenter field, supplied by the injected presenter.
 */
public class EpgFragment$$PresentersBinder extends PresenterBinder<EpgFragment> {

    @Override
    public List<PresenterField<? super EpgFragment>> getPresenterFields() {
        List<PresenterField<? super EpgFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterBinding());
        return presenters;
    }

    public class PresenterBinding extends PresenterField<EpgFragment> {

        public PresenterBinding() {
            // The name given matches the fragment's field, and the class passed is the presenter's
            // type.
            super("presenter", null, EpgPresenter.class);
        }

        @Override
        public void bind(EpgFragment target, MvpPresenter presenter) {
            target.presenter = (EpgPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EpgFragment target) {
            // This only reads the field, so the field must be set before Moxy asks for it.
            return target.presenter;
        }
    }
}
