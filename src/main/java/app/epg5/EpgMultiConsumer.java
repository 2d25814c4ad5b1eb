/*
 * One Consumer class holds many of the EPG presenter's RxJava callbacks, picked by the int passed
 * at construction. They read and write the presenter's shared state: its view state,
 * currentChannel and currentEpgData, the favoriteEpgIds and reminderEpgIds lists, epgGenres and
 * the disposables container. Kind 5 handles the initial data: it sets the profile's age limit,
 * builds the favorite and reminder id lists, flags matching programmes, stores genres, then starts
 * the view's entrance animation. Kinds 11 and 12 keep those id lists in step with reminder and
 * favorite change events. Kind 8 builds a follow-up stream whose result goes to a new instance of
 * kind 14, handled by the default branch, which reloads the guide.
 */
package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

import billing.PurchaseResult;
import billing.PurchaseStatus;
import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import io.reactivex.disposables.Disposable;
import app.epg.ChannelEpgPair;
import app.channels.view.ChannelListView;
import handlers.EmptyHandlers;
import logging.Logger2;
import app.cache.ErrorLogger;
import mappers.ServiceMapper;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableMap;
import app.util4.Optional;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import app.toast.RxUtils;
import app.ui.support.ErrorMessageResolver;

import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;
import ru.rt.video.app.networkdata.data.ContentData;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.FavoriteItemState;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.ReminderState;
import ru.rt.video.app.networkdata.data.RemindersList;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.TvDictionary;
import ru.rt.video.app.tw.R;

public final class EpgMultiConsumer implements Consumer {
  // Selects which of the presenter callbacks this consumer runs.
  public final int kind;
  public final EpgPresenter presenter;

  public EpgMultiConsumer(EpgPresenter presenter, int i) {
      this.kind = i;
      this.presenter = presenter;
  }

  @Override
  public final void accept(Object obj) {
      switch (kind) {
          case 0:
              {
                  EpgPresenter presenter = this.presenter;
                  ServerResponse serverResponse = (ServerResponse) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  // Kind 0 ignores the ServerResponse and shows a fixed success message from the
                  // resource resolver.
                  presenter.getViewState().showMessage(presenter.resourceResolver.getString(R.string.notification_view_remove_epg_success));
                  return;
              }
          case 1:
              {
                  MvpPresenter presenter = this.presenter;
                  Throwable th = (Throwable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  // Kinds 1 and 6 behave the same: they log the throwable and switch the view to
                  // its no-data state.
                  Logger2.instance.e(th);
                  ((ChannelListView) presenter.getViewState()).showNoData();
                  return;
              }
          case 2:
              {
                  EpgPresenter presenter = this.presenter;
                  PurchaseResult purchaseResult = (PurchaseResult) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  // Kind 2 reacts only to a failed purchase: it shows the action menu for the
                  // current channel and programme again, and only when both are known.
                  if (purchaseResult instanceof PurchaseResult.Failure) {
                      Channel channel = presenter.currentChannel;
                      EpgData epgData = presenter.currentEpgData;
                      Epg epg = epgData == null ? null : epgData.getEpg();
                      if (channel != null && epg != null) {
                          presenter.getViewState().showActions(channel, epg);
                      }
                  }
                  return;
              }
          case 3:
              {
                  EpgPresenter presenter = this.presenter;
                  ChannelEpgDataPair channelEpgDataPair = (ChannelEpgDataPair) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  // Kind 3 writes currentEpgData first, then sets the channel through
                  // setCurrentChannel rather than the field.
                  presenter.currentEpgData = channelEpgDataPair.getEpgData();
                  presenter.setCurrentChannel(channelEpgDataPair.getChannel());
                  return;
              }
          case 4:
              {
                  MvpPresenter presenter = this.presenter;
                  PurchaseStatus purchaseStatus = (PurchaseStatus) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  // Kind 4 shows progress only for the STARTED phase; all other phases are ignored
                  // here.
                  if (purchaseStatus.status == PurchaseStatus.Phase.STARTED) {
                      ((ChannelListView) presenter.getViewState()).showProgressAction();
                  }
                  return;
              }
          case 5:
              {
                  EpgPresenter presenter = this.presenter;
                  EpgPresenter.MinimalNeededData minimalNeededData = (EpgPresenter.MinimalNeededData) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  TvDictionary tvDictionary = minimalNeededData.tvDictionary;
                  Iterable channelEpgPairs = minimalNeededData.channelEpgPairs;
                  Iterable favoriteEpgs = minimalNeededData.favoriteEpgs;
                  RemindersList remindersList = minimalNeededData.remindersList;
                  Pair<Optional<Profile>, AgeLevelList> profileAgeLevels = minimalNeededData.optionalProfileWithAgeLimit;
                  ChannelListView channelListView = presenter.getViewState();
                  // An empty Optional means there is no profile, so ageLimitId is null when
                  // findForId is asked.
                  Profile profile = profileAgeLevels.getFirst().get();
                  Integer ageLimitId = profile == null ? null : Integer.valueOf(profile.getDefaultAgeLimitId());
                  AgeLevel ageLevel = profileAgeLevels.getSecond().findForId(ageLimitId);
                  // Falls back to 0 when no age level is found. Example: findForId returning a
                  // level with age 16 sets 16, and returning null sets 0.
                  channelListView.setCurrentProfileAgeLimit(ageLevel != null ? ageLevel.getAge() : 0);
                  // Initial capacity is the input's size when it is a Collection, otherwise 10.
                  ArrayList favoriteIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favoriteEpgs, 10));
                  for (Epg favoriteEpg : (Iterable<Epg>) favoriteEpgs) {
                      favoriteIds.add(Integer.valueOf(favoriteEpg.getId()));
                  }
                  // A mutable copy is stored so that kinds 11 and 12 can later add and remove ids
                  // in place.
                  presenter.favoriteEpgIds = CollectionUtils.toMutableList(favoriteIds);
                  for (ChannelEpgPair channelEpgPair : (Iterable<ChannelEpgPair>) channelEpgPairs) {
                      Epg pairEpg = channelEpgPair.epg;
                      // A pair without a programme looks up a null id; if that somehow matches,
                      // the null guard below still skips the pair.
                      if (CollectionUtils.contains(favoriteIds, pairEpg == null ? null : Integer.valueOf(pairEpg.getId()))) {
                          Epg favoriteEpg = channelEpgPair.epg;
                          if (favoriteEpg == null) {
                              continue;
                          }
                          // Flags are set on the Epg objects held by the pairs themselves; nothing
                          // here clears a flag, so a programme already marked stays marked.
                          favoriteEpg.setFavorite(true);
                      }
                  }
                  Iterable items = remindersList.getItems();
                  ArrayList reminderIds = new ArrayList<>();
                  for (BaseContentItem baseContentItem : (Iterable<BaseContentItem>) items) {
                      Epg itemEpg = baseContentItem.getEpg();
                      Integer epgId;
                      // Reminder items without a programme contribute no id, so reminderIds can be
                      // shorter than the item list.
                      if (itemEpg == null) {
                          epgId = null;
                      } else {
                          epgId = itemEpg.getId();
                      }
                      if (epgId != null) {
                          reminderIds.add(epgId);
                      }
                  }
                  presenter.reminderEpgIds = CollectionUtils.toMutableList(reminderIds);
                  for (ChannelEpgPair channelEpgPair : (Iterable<ChannelEpgPair>) channelEpgPairs) {
                      Epg pairEpg = channelEpgPair.epg;
                      if (CollectionUtils.contains(reminderIds, pairEpg == null ? null : Integer.valueOf(pairEpg.getId()))) {
                          Epg reminderEpg = channelEpgPair.epg;
                          if (reminderEpg == null) {
                              continue;
                          }
                          reminderEpg.setHasReminder(true);
                      }
                  }
                  // Genres are stored for ChannelEpgConsumer's default kind, which uses them to
                  // attach a genre to a channel's current programme.
                  presenter.epgGenres = CollectionUtils.toList(tvDictionary.getEpgGenres());
                  // The entrance animation starts only after all the presenter state above has
                  // been set.
                  presenter.getViewState().animateViewsAppearance();
                  return;
              }
          case 6:
              {
                  MvpPresenter presenter = this.presenter;
                  Throwable th = (Throwable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Logger2.instance.e(th);
                  ((ChannelListView) presenter.getViewState()).showNoData();
                  return;
              }
          case 7:
              {
                  MvpPresenter presenter = this.presenter;
                  Service service = (Service) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  ChannelListView channelListView = (ChannelListView) presenter.getViewState();
                  Intrinsics.checkNotNullExpressionValue(service, "it");
                  // Kind 7 hands the received Service to the view's time-shift details screen.
                  channelListView.showTimeShiftServiceDetailsFragment(service);
                  return;
              }
          case 8:
              {
                  EpgPresenter presenter = this.presenter;
                  ArrayList items = (ArrayList) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullExpressionValue(items, "it");
                  // Kind 8 turns each list element into one emission, maps it with EpgItemMapper,
                  // filters it with EpgFilterFunction kind 1, then maps it with ServiceMapper.
                  ObservableFromIterable listObservable = new ObservableFromIterable<>(items);
                  EpgItemMapper itemMapper = EpgItemMapper.INSTANCE;
                  Observable observable = new ObservableMap<>(listObservable, itemMapper).filter(new EpgFilterFunction(presenter, 1));
                  ServiceMapper serviceMapper = ServiceMapper.INSTANCE;
                  // take(1) ends the stream after the first service that passes the filter, so at
                  // most one guide reload (kind 14, the default branch) follows; errors go to
                  // ErrorLogger.LOG_ERROR.
                  Disposable disposable = RxUtils.observeOnObservable(new ObservableMap<>(observable, serviceMapper).take(1L), presenter.schedulers)
                          .subscribe(new EpgMultiConsumer(presenter, 14), ErrorLogger.LOG_ERROR, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);
                  // Adding the subscription to the presenter's disposables ties its lifetime to
                  // that container.
                  presenter.disposables.add(disposable);
                  return;
              }
          case 9:
              {
                  EpgPresenter presenter = this.presenter;
                  Iterable purchaseOptions = (ArrayList) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  Intrinsics.checkNotNullExpressionValue(purchaseOptions, "purchaseOptions");
                  PurchaseOption found = null;
                  for (Object next : purchaseOptions) {
                      PurchaseOption purchaseOption = (PurchaseOption) next;
                      // Kind 9 reloads the guide on the first option whose content type is neither
                      // MEDIA_ITEM nor SERVICE; an empty list, or one holding only those two
                      // types, does nothing.
                      if (purchaseOption.getContentType() != ContentType.MEDIA_ITEM
                              && purchaseOption.getContentType() != ContentType.SERVICE) {
                          found = purchaseOption;
                          break;
                      }
                  }
                  if (found != null) {
                      EpgPresenter.loadTvGuide$default(presenter, false, false, 1);
                  }
                  return;
              }
          case 10:
              {
                  EpgPresenter presenter = this.presenter;
                  ContentData contentData = (ContentData) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  // Kind 10 is the add counterpart of kind 0; the ContentData is ignored.
                  presenter.getViewState().showMessage(presenter.resourceResolver.getString(R.string.notification_view_add_epg_success));
                  return;
              }
          case 11:
              {
                  EpgPresenter presenter = this.presenter;
                  ReminderState reminderState = (ReminderState) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  EpgData epgData = presenter.currentEpgData;
                  Epg epg;
                  // Kind 11 keeps epg only when the event's content id matches the programme in
                  // currentEpgData. Example: an event for id 42 while programme 42 is current
                  // keeps it; with programme 41 current, epg becomes null.
                  if (epgData == null || (epg = epgData.getEpg()) == null
                          || epg.getId() != reminderState.getContentId()) {
                      epg = null;
                  }
                  if (reminderState.isAddedToReminder()) {
                      List<Integer> list = presenter.reminderEpgIds;
                      if (list != null) {
                          // The id list changes for every event, not just for the current
                          // programme; a null list is left alone. add does not check for an
                          // existing entry, so repeated add events store the id twice.
                          list.add(Integer.valueOf(reminderState.getContentId()));
                      }
                      if (epg != null) {
                          // The current programme is also updated through the presenter so its own
                          // state follows the event.
                          EpgPresenter.addToReminders(presenter, epg, null, 2);
                      }
                  } else {
                      List<Integer> list = presenter.reminderEpgIds;
                      if (list != null) {
                          // Integer.valueOf makes this remove(Object), which deletes one
                          // occurrence of the id value rather than the element at that index.
                          list.remove(Integer.valueOf(reminderState.getContentId()));
                      }
                      if (epg != null) {
                          presenter.removeFromReminders(epg);
                      }
                  }
                  return;
              }
          case 12:
              {
                  EpgPresenter presenter = this.presenter;
                  FavoriteItemState favoriteItemState = (FavoriteItemState) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  ContentType contentType = favoriteItemState.component1();
                  int contentId = favoriteItemState.component2();
                  boolean isFavorite = favoriteItemState.component3();
                  // Kind 12 handles EPG events the same way kind 11 handles reminders, using
                  // favoriteEpgIds; CHANNEL events go to the view, and any other content type is
                  // ignored.
                  if (contentType == ContentType.EPG) {
                      EpgData epgData = presenter.currentEpgData;
                      Epg epg;
                      if (epgData == null || (epg = epgData.getEpg()) == null || contentId != epg.getId()) {
                          epg = null;
                      }
                      if (isFavorite) {
                          List<Integer> list = presenter.favoriteEpgIds;
                          if (list != null) {
                              list.add(Integer.valueOf(contentId));
                          }
                          if (epg != null) {
                              EpgPresenter.addToFavorites$default(presenter, epg, null, 2);
                          }
                      } else {
                          List<Integer> list = presenter.favoriteEpgIds;
                          if (list != null) {
                              // As in kind 11, the boxed id selects remove(Object), so only one
                              // copy of the value is dropped.
                              list.remove(Integer.valueOf(contentId));
                          }
                          if (epg != null) {
                              presenter.removeFromFavorites(epg);
                          }
                      }
                  } else if (contentType == ContentType.CHANNEL) {
                      presenter.getViewState().onChannelFavoriteStatusChanged(contentId, isFavorite);
                  }
                  return;
              }
          case 13:
              {
                  EpgPresenter presenter = this.presenter;
                  Throwable th = (Throwable) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  // Kind 13 shows an error message the router builds from the throwable.
                  presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage$default(presenter.router, th, 0, 2));
                  return;
              }
          default:
              {
                  EpgPresenter presenter = this.presenter;
                  Service service = (Service) obj;
                  Intrinsics.checkNotNullParameter(presenter, "this$0");
                  // The default branch covers kind 14, which kind 8 creates, and any other value:
                  // it ignores the Service and reloads the TV guide.
                  EpgPresenter.loadTvGuide$default(presenter, true, false, 2);
                  return;
              }
      }
  }
}
