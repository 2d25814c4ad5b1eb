package com.tordaria.zabava.ui.tvcard.demo.presenter;

import app.auth.ScreenAuthAction;
import app.auth.ScreenPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ru.rt.video.app.networkdata.data.Channel;

/**
 * Prepares the authorization flow of a channel purchase: once the user has signed in, the flow
 * comes back to buying the channel.
 */
public final class PurchaseChannelCallback implements Function1<ScreenPresenter, Unit> {
    public final Channel channel;

    public PurchaseChannelCallback(Channel channel) {
        this.channel = channel;
    }

    @Override
    public Unit invoke(ScreenPresenter authorizationManager) {
        authorizationManager.setPendingAction(ScreenAuthAction.SHOW_BUY_CHANNEL_SCREEN);
        return Unit.INSTANCE;
    }
}
