/*
 * Gives the guidance part of the confirmation step its own layout instead of the default one.
 */
package com.tordaria.zabava.ui.purchase.card.view.buyconfirmation;

import androidx.leanback.widget.GuidanceStylist;

import ru.rt.video.app.tw.R;

public final class BuyConfirmationFragment$ContentPresenter extends GuidanceStylist
{
    @Override
    public int onProvideLayoutId() {
        return R.layout.buy_confirmation_fragment;
    }
}
