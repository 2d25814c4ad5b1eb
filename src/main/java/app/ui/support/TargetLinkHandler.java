/*
 * Routes target-link events to a screen router. The channel, channel theme, media view, service
 * item and TV item events go to the callback stored by onFilter; they are dropped while none is
 * set, and the callback's Boolean result is ignored. Category, position and time-range events pass
 * only their first number to CardImageLoader's loadImage with fixed arguments. Episode and size
 * events open a collection item or a media item list on the router.
 */
package app.ui.support;

import app.targetlink.TargetLinkListener;

import kotlin.jvm.functions.Function1;

import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ui.card2.CardImageLoader;

public final class TargetLinkHandler implements TargetLinkListener {
  public final ScreenRouter host;
  public Function1<? super TargetLink, Boolean> callback;

  public TargetLinkHandler(ScreenRouter screenRouter) {
    this.host = screenRouter;
  }

  @Override
  public void onCategory(int i) {
    CardImageLoader.DefaultImpls.loadImage(this.host, i, false, false, false, null, 30, null);
  }

  @Override
  public void onChannel(TargetLink.Channel channel) {
    Function1<? super TargetLink, Boolean> function1 = this.callback;
    if (function1 != null) {
      function1.invoke(channel);
    }
  }

  @Override
  public void onChannelTheme(TargetLink.ChannelTheme channelTheme) {
    Function1<? super TargetLink, Boolean> function1 = this.callback;
    if (function1 != null) {
      function1.invoke(channelTheme);
    }
  }

  @Override
  public void onEpisode(int i) {
    this.host.openMediaItemCollection(new TargetLink.CollectionItem(i));
  }

  @Override
  public void onFilter(Function1<? super TargetLink, Boolean> function1) {
    // Replaces any earlier callback, so only the latest one receives links; a null argument stops
    // forwarding.
    this.callback = function1;
  }

  @Override
  public void onMediaView(TargetLink.MediaView mediaView) {
    Function1<? super TargetLink, Boolean> function1 = this.callback;
    if (function1 != null) {
      function1.invoke(mediaView);
    }
  }

  @Override
  public void onPosition(int i, int i2) {
    CardImageLoader.DefaultImpls.loadImage(this.host, i, false, false, false, null, 30, null);
  }

  @Override
  public void onServiceItem(TargetLink.ServiceItem serviceItem) {
    Function1<? super TargetLink, Boolean> function1 = this.callback;
    if (function1 != null) {
      function1.invoke(serviceItem);
    }
  }

  @Override
  public void onSize(int i, int i2) {
    // Both numbers go into the MediaItems link, with -1 as its third value.
    this.host.openMediaItemList(new TargetLink.MediaItems(i, i2, -1));
  }

  @Override
  public void onTimeRange(int i, int i2, int i3) {
    CardImageLoader.DefaultImpls.loadImage(this.host, i, false, false, false, null, 30, null);
  }

  @Override
  public void onTvItem(TargetLink.TvItem tvItem) {
    Function1<? super TargetLink, Boolean> function1 = this.callback;
    if (function1 != null) {
      function1.invoke(tvItem);
    }
  }
}
