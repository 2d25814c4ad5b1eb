/*
 * Lets Moxy set up PurchaseHistoryFragment's single presenter: the field list names it, the
 * binding builds it through the fragment only when Moxy holds none, and bind stores it in the
 * fragment.
 */
package com.tordaria.zabava.ui.purchase.history.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for PurchaseHistoryFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePurchaseHistoryPresenter().
 */
public class PurchaseHistoryFragment$$PresentersBinder extends PresenterBinder<PurchaseHistoryFragment> {
    @Override
    public List<PresenterField<? super PurchaseHistoryFragment>> getPresenterFields() {
        List<PresenterField<? super PurchaseHistoryFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<PurchaseHistoryFragment> {
        public PresenterBinding() {
            // The tag and class are the same on each run, so the presenter Moxy keeps for the
            // screen is found again instead of being built anew.
            super("presenter", null, com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter.class);
        }

        @Override
        public void bind(PurchaseHistoryFragment target, MvpPresenter presenter) {
            // Assigns straight to the fragment's field, so that field cannot be private; a
            // presenter of another class makes the cast throw.
            target.presenter = (com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PurchaseHistoryFragment target) {
            return target.providePurchaseHistoryPresenter();
        }
    }
}
