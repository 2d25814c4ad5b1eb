/*
 * Receives RxJava results for one channel on behalf of the EPG presenter and passes them to its
 * view, with the int given at construction choosing the behaviour. Kind 0 takes a list of
 * programmes and hands it to the channel-list view as that channel's EPG. Any other kind takes an
 * Optional holding the channel's current programme. It looks up that programme's genre in the
 * presenter's cached genre list and updates the view. It then removes the channel's id from the
 * presenter's visibleChannelIds, even when the Optional is empty.
 */
package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import java.util.List;

import moxy.MvpPresenter;
import moxy.MvpView;

import kotlin.jvm.internal.Intrinsics;
import app.channels.view.ChannelListView;
import app.util4.Optional;
import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;

public final class ChannelEpgConsumer implements Consumer {
  public final int kind;
  public final EpgPresenter presenter;
  public final Channel channel;

  public ChannelEpgConsumer(EpgPresenter presenter, Channel channel, int i) {
      this.kind = i;
      this.presenter = presenter;
      this.channel = channel;
  }

  @Override
  public final void accept(Object obj) {
      switch (kind) {
          case 0:
              {
                  MvpPresenter presenter = this.presenter;
                  Channel channel = this.channel;
                  List list = (List) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(channel, "$channel");
                  MvpView viewState = presenter.getViewState();
                  Intrinsics.checkNotNullExpressionValue(viewState, "viewState");
                  ChannelListView channelListView = (ChannelListView) viewState;
                  Intrinsics.checkNotNullExpressionValue(list, "it");
                  channelListView.showEpgsForChannel(channel, list, null);
                  return;
              }
          default:
              {
                  EpgPresenter presenter = this.presenter;
                  Channel channel = this.channel;
                  Optional optional = (Optional) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullParameter(channel, "$channel");
                  Epg epg = (Epg) optional.get();
                  // An empty Optional skips the view update but still reaches the id removal
                  // below.
                  if (epg != null) {
                      EpgGenre genre = null;
                      // epgGenres stays null until the presenter fills it (EpgMultiConsumer kind 5
                      // sets it); while it is null, genre stays null and EpgData is built without
                      // a genre.
                      Iterable genres = presenter.epgGenres;
                      if (genres != null) {
                          for (Object next : genres) {
                              // The first genre whose id equals the programme's genre id is used;
                              // if nothing matches, genre stays null.
                              if (((EpgGenre) next).getId() == epg.getGenre()) {
                                  genre = (EpgGenre) next;
                                  break;
                              }
                          }
                      }
                      EpgData epgData = new EpgData(epg, genre, false);
                      presenter.getViewState().updateCurrentEpgForChannel(channel, epgData);
                  }
                  presenter.visibleChannelIds.remove(channel.getId());
                  return;
              }
      }
  }
}
