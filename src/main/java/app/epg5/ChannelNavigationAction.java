/*
 * Kotlin function object that takes a ScreenRouter and starts the purchase flow for a channel with
 * a captured purchase option. It passes the channel's content id, the CHANNEL content type and
 * ShowEpgScreenAction.INSTANCE, then returns Unit.
 */
package app.epg5;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseOption;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui.support.ScreenRouter;

public final class ChannelNavigationAction extends Lambda implements Function1 {
  public final PurchaseOption $it;
  public final Channel $channel;

  public ChannelNavigationAction(PurchaseOption purchaseOption, Channel channel) {
    // Arity 1 matches the single router argument that invoke receives.
    super(1);
    $it = purchaseOption;
    $channel = channel;
  }

  @Override
  public Object invoke(Object obj) {
    ScreenRouter router = (ScreenRouter) obj;
    Intrinsics.checkNotNullParameter(router, "$this$navigate");
    router.startPurchase($it, $channel.contentId(), ContentType.CHANNEL, ShowEpgScreenAction.INSTANCE);
    return Unit.INSTANCE;
  }
}
