/*
 * Navigation step for the buy-channel screen: applied to a ScreenRouter, it starts buying the
 * captured purchase option for the captured channel's content id as CHANNEL content, with a
 * PurchaseChannelCallback bound to that channel.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter;

import kotlin.Unit;

import app.ui.support.ScreenRouter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class BuyChannelPresenter$OpenPurchaseLambda extends Lambda implements Function1 {
    public final PurchaseOption $it;
    public final Channel $channel;

    public BuyChannelPresenter$OpenPurchaseLambda(PurchaseOption option, Channel channel) {
        super(1);
        $it = option;
        $channel = channel;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a ScreenRouter; anything else fails the cast.
        ScreenRouter router = (ScreenRouter) o;
        Intrinsics.checkNotNullParameter(router, "$this$navigate");
        router.startPurchase($it, $channel.contentId(), ContentType.CHANNEL, new PurchaseChannelCallback($channel));
        return Unit.INSTANCE;
    }
}
