/*
 * Moxy asks this binder for the fragment's presenter fields; for each one it reuses a presenter it
 * already keeps or calls providePresenter, then hands the result to bind.
 */
package com.tordaria.zabava.ui.purchase.card.view.deletecard;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

/**
 * The binder moxy looks up by name for DeleteBankCardFragment: binds its @InjectPresenter field "presenter",
 * taking the presenter from the screen's @ProvidePresenter method providePresenter().
 */
public class DeleteBankCardFragment$$PresentersBinder extends PresenterBinder<DeleteBankCardFragment> {
    @Override
    public List<PresenterField<? super DeleteBankCardFragment>> getPresenterFields() {
        // A fresh one-element list and binding are built on every call, since the binder lists one
        // presenter field.
        List<PresenterField<? super DeleteBankCardFragment>> fields = new ArrayList<>(1);
        fields.add(new PresenterBinding());
        return fields;
    }

    public static final class PresenterBinding extends PresenterField<DeleteBankCardFragment> {
        public PresenterBinding() {
            // The tag and presenter class are what Moxy uses to find a presenter it already keeps
            // for this field.
            super("presenter", null, com.tordaria.zabava.ui.purchase.card.presenter.deletecard.DeleteBankCardPresenter.class);
        }

        @Override
        public void bind(DeleteBankCardFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if Moxy passes a presenter of any other class.
            target.presenter = (com.tordaria.zabava.ui.purchase.card.presenter.deletecard.DeleteBankCardPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(DeleteBankCardFragment target) {
            return target.providePresenter();
        }
    }
}
