/*
 * For RefillAccountFragment, Moxy gets one presenter field from this binder, uses the presenter it
 * holds for that field or asks the fragment for a new one, and then writes it into the fragment.
 */
package com.tordaria.zabava.ui.purchase.refill.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for RefillAccountFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class RefillAccountFragment$$PresentersBinder extends PresenterBinder<RefillAccountFragment> {
    @Override
    public List<PresenterField<? super RefillAccountFragment>> getPresenterFields() {
        // Capacity 1 matches the single binding added below; the list is rebuilt on each call.
        List<PresenterField<? super RefillAccountFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<RefillAccountFragment> {
        public PresenterBinding() {
            super("presenter", null, com.tordaria.zabava.ui.purchase.refill.presenter.RefillAccountPresenter.class);
        }

        @Override
        public void bind(RefillAccountFragment target, MvpPresenter presenter) {
            // The cast ties the field to RefillAccountPresenter; a presenter of another class
            // throws ClassCastException here.
            target.presenter = (com.tordaria.zabava.ui.purchase.refill.presenter.RefillAccountPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RefillAccountFragment target) {
            return target.providePresenter();
        }
    }
}
