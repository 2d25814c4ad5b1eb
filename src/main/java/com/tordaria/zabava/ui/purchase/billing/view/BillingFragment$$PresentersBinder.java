/*
 * Lets moxy attach BillingPresenter to BillingFragment. getPresenterFields lists the one field,
 * providePresenter asks the fragment for a presenter when moxy holds none, and bind writes it into
 * the fragment's field.
 */
package com.tordaria.zabava.ui.purchase.billing.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for BillingFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class BillingFragment$$PresentersBinder extends PresenterBinder<BillingFragment> {
    @Override
    public List<PresenterField<? super BillingFragment>> getPresenterFields() {
        List<PresenterField<? super BillingFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<BillingFragment> {
        public PresenterBinding() {
            // This is the class given to moxy; bind casts to the same type.
            super("presenter", null, com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter.class);
        }

        @Override
        public void bind(BillingFragment target, MvpPresenter presenter) {
            target.presenter = (com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BillingFragment target) {
            // What the fragment returns must be a BillingPresenter, or bind fails its cast.
            return target.providePresenter();
        }
    }
}
