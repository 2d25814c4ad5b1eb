/*
 * Binds the fragment's presenter for Moxy. It declares one presenter field named presenter.
 * providePresenter takes the instance the fragment already built, fills its params and default
 * screen analytics, and returns it. bind stores the instance Moxy hands back into the fragment
 * field.
 */
package com.tordaria.zabava.ui.purchase.card.view.buyconfirmation;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;

import app.payment.linkedcard.LinkedCardPaymentParams;

import com.tordaria.zabava.ui.purchase.card.presenter.buyconfirmation.BuyConfirmationPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.PresenterBinder;
import moxy.presenter.PresenterField;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;

public class BuyConfirmationFragment$$PresentersBinder extends PresenterBinder<BuyConfirmationFragment>
{
    @Override
    public List<PresenterField<? super BuyConfirmationFragment>> getPresenterFields() {
        final ArrayList list = new ArrayList<>(1);
        list.add(new PresenterFieldBinder());
        return list;
    }
    
    public class PresenterFieldBinder extends PresenterField
    {
        public PresenterFieldBinder() {
            // The tag is presenter, with no presenter id and BuyConfirmationPresenter as the type.
            super("presenter", null, BuyConfirmationPresenter.class);
        }
        
        @Override
        public void bind(final Object buyConfirmationFragment, final MvpPresenter mvpPresenter) {
            ((BuyConfirmationFragment) buyConfirmationFragment).presenter = (BuyConfirmationPresenter)mvpPresenter;
        }
        
        @Override
        public MvpPresenter providePresenter(final Object o) {
            final BuyConfirmationFragment buyConfirmationFragment = (BuyConfirmationFragment)o;
            // Throws if the fragment's onCreate has not built the presenter yet.
            final BuyConfirmationPresenter presenter = buyConfirmationFragment.getPresenter();
            final LinkedCardPaymentParams params = buyConfirmationFragment.getParams();
            Intrinsics.checkNotNullParameter(params, "params");
            // params must be assigned before the next line, because getPurchaseDescription reads
            // it.
            presenter.params = params;
            // The screen data is labeled as a management screen and named by the purchase
            // description.
            final ScreenAnalyticData.ScreenData screenData = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MANAGEMENT, presenter.getPurchaseDescription(), null, 4);
            Intrinsics.checkNotNullParameter(screenData, "<set-?>");
            presenter.defaultScreenAnalytic = screenData;
            return presenter;
        }
    }
}
