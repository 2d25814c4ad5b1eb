/*
 * Lets moxy attach BillingConfirmPresenter to the payment confirmation step. getPresenterFields
 * returns the single field binding, providePresenter is asked for a presenter when moxy holds none
 * for it, and bind stores it in the fragment.
 */
package com.tordaria.zabava.ui.purchase.billing.view;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for BillingConfirmGuidedStepFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class BillingConfirmGuidedStepFragment$$PresentersBinder extends PresenterBinder<BillingConfirmGuidedStepFragment> {
    @Override
    public List<PresenterField<? super BillingConfirmGuidedStepFragment>> getPresenterFields() {
        // The step has one field, so the list is sized to one.
        List<PresenterField<? super BillingConfirmGuidedStepFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<BillingConfirmGuidedStepFragment> {
        public PresenterBinding() {
            super("presenter", null, com.tordaria.zabava.ui.purchase.billing.presenter.BillingConfirmPresenter.class);
        }

        @Override
        public void bind(BillingConfirmGuidedStepFragment target, MvpPresenter presenter) {
            // A presenter of any other type fails this cast with ClassCastException.
            target.presenter = (com.tordaria.zabava.ui.purchase.billing.presenter.BillingConfirmPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(BillingConfirmGuidedStepFragment target) {
            // The fragment's own factory builds the presenter, and its result must match the class
            // passed in the constructor.
            return target.providePresenter();
        }
    }
}
