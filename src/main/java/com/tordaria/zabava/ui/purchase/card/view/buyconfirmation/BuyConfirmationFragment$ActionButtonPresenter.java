/*
 * Customizes the leanback actions stylist. After the default view is created it sets the action
 * grid's window alignment, and it uses a custom item layout for the action buttons.
 */
package com.tordaria.zabava.ui.purchase.card.view.buyconfirmation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import androidx.leanback.widget.GuidedActionsStylist;

import ru.rt.video.app.tw.R;

public final class BuyConfirmationFragment$ActionButtonPresenter extends GuidedActionsStylist
{
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View i = super.onCreateView(layoutInflater, viewGroup);
        getActionsGridView().setWindowAlignment(3);
        // Throws if the default view creation returned null, so callers never receive a null view.
        Intrinsics.checkNotNullExpressionValue(i, "view");
        return i;
    }
    
    @Override
    public int onProvideItemLayoutId() {
        return R.layout.buy_with_card_action_button_item;
    }
}
