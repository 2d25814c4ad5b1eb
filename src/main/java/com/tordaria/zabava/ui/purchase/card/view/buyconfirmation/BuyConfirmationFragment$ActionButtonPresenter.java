package com.tordaria.zabava.ui.purchase.card.view.buyconfirmation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import a8.e_2;

import androidx.leanback.widget.ZalneFenStylist;

import ru.rt.video.app.tw.R;

/**
 * Styles the pay and cancel buttons with the buy_with_card_action_button_item layout and sets
 * window alignment when the view is created.
 */
public final class BuyConfirmationFragment$ActionButtonPresenter extends ZalneFenStylist
{
    @Override
    public View i(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View i = super.i(layoutInflater, viewGroup);
        this.b.setWindowAlignment(3);
        e_2.h(i, "view");
        return i;
    }
    
    @Override
    public int n() {
        return R.layout.buy_with_card_action_button_item;
    }
}
