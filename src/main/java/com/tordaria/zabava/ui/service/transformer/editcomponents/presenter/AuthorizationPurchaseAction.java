/*
 * Kotlin one-argument callback that, given the screen presenter, shows the channels of the edit
 * presenter's service together with its selected component ids as an int array. PurchaseNavigation
 * hands a new instance to the purchase start call.
 */
package com.tordaria.zabava.ui.service.transformer.editcomponents.presenter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Service;

import app.auth.ScreenPresenter;

import kotlin.Unit;

import collections.CollectionUtils;

public final class AuthorizationPurchaseAction extends Lambda implements Function1 {
    public final EditTransformerPresenter presenter;

    public AuthorizationPurchaseAction(EditTransformerPresenter editTransformerPresenter) {
        super(1);
        this.presenter = editTransformerPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenPresenter screenPresenter = (ScreenPresenter) obj;
        Intrinsics.checkNotNullParameter(screenPresenter, "authorizationManager");
        Service service = this.presenter.service;
        // Service and components are read when the callback runs; with no service nothing is
        // shown.
        if (service != null) {
            screenPresenter.showServiceChannels(service, CollectionUtils.toIntArray(this.presenter.components));
        }
        return Unit.INSTANCE;
    }
}
