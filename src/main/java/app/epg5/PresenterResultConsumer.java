/*
 * Three unrelated result callbacks share one Consumer class; the constructor overload sets the
 * kind and stores a target object plus one int argument. For the EPG presenter (kind 0), the
 * argument is a channel id: received programmes are flagged from the presenter's favorite and
 * reminder id lists, then cached under that id. For the purchase history presenter (kind 1), the
 * argument is an offset: purchases become UI rows with date group headers and are sent to the
 * view. For the notification view (kind 2), a watch-button click listener is attached when the
 * received pair holds a channel.
 */
package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.PaymentName;
import ru.rt.video.app.networkdata.data.Purchase;
import ru.rt.video.app.networkdata.data.PurchaseHistoryResponse;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;

import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.Pair;
import app.pinview.CoreUtilsKt;
import app.util2.CommonUtilsKt;
import notification.NotificationView;
import app.util4.Optional;
import ui.purchase.history.PurchaseHistoryView;
import purchases.ui.EmptyPurchaseUiItem;
import purchases.ui.PurchaseGroupDateUiItem;
import purchases.ui.PurchaseHistoryUiItem;
import io.reactivex.functions.Consumer;

public final class PresenterResultConsumer implements Consumer {
  public final int kind;
  /**
   * Holds an EpgPresenter, PurchaseHistoryPresenter or NotificationView matching kind; accept
   * casts it back according to kind.
   */
  public final Object target;
  public final int argument;

  public PresenterResultConsumer(EpgPresenter epgPresenter, int argument) {
      this.kind = 0;
      this.target = epgPresenter;
      this.argument = argument;
  }

  public PresenterResultConsumer(PurchaseHistoryPresenter purchaseHistoryPresenter, int argument) {
      this.kind = 1;
      this.target = purchaseHistoryPresenter;
      this.argument = argument;
  }

  public PresenterResultConsumer(NotificationView notificationView, int argument) {
      this.kind = 2;
      this.target = notificationView;
      this.argument = argument;
  }

  @Override
  public final void accept(Object obj) {
      switch (kind) {
          case 0:
              {
                  EpgPresenter epgPresenter = (EpgPresenter) target;
                  int channelId = this.argument;
                  Iterable channelPrograms = (List) obj;
                  Intrinsics.checkNotNullParameter(epgPresenter, "this$0");
                  List<Integer> favoriteIds = epgPresenter.favoriteEpgIds;
                  // A null id list leaves the programmes untouched; flags are only ever set to
                  // true here, never cleared.
                  if (favoriteIds != null) {
                      Intrinsics.checkNotNullExpressionValue(channelPrograms, "channelPrograms");
                      for (Epg epg : (Iterable<Epg>) channelPrograms) {
                          if (favoriteIds.contains(Integer.valueOf(epg.getId()))) {
                              epg.setFavorite(true);
                          }
                      }
                  }
                  List<Integer> reminderIds = epgPresenter.reminderEpgIds;
                  if (reminderIds != null) {
                      Intrinsics.checkNotNullExpressionValue(channelPrograms, "channelPrograms");
                      for (Epg epg : (Iterable<Epg>) channelPrograms) {
                          if (reminderIds.contains(Integer.valueOf(epg.getId()))) {
                              epg.setHasReminder(true);
                          }
                      }
                  }
                  // Programmes are cached after flagging, so cached entries carry the flags; a
                  // later result for the same channel id replaces the earlier list.
                  Map map = epgPresenter.epgCache;
                  Integer key = channelId;
                  Intrinsics.checkNotNullExpressionValue(channelPrograms, "channelPrograms");
                  map.put(key, channelPrograms);
                  return;
              }
          case 1:
              {
                  PurchaseHistoryPresenter purchaseHistoryPresenter = (PurchaseHistoryPresenter) target;
                  int offset = this.argument;
                  PurchaseHistoryResponse purchaseHistoryResponse = (PurchaseHistoryResponse) obj;
                  Intrinsics.checkNotNullParameter(purchaseHistoryPresenter, "this$0");
                  // needsRefresh is true only when exactly 30 items arrive; 29 or 31 leave it
                  // false.
                  purchaseHistoryPresenter.needsRefresh = purchaseHistoryResponse.getItems().size() == 30;
                  // Only offset 0 starts with the EmptyPurchaseUiItem row; later offsets add no
                  // leading row.
                  List header = offset == 0 ? CoreUtilsKt.listOfSingle(EmptyPurchaseUiItem.instance) : EmptyList.INSTANCE;
                  Iterable items = purchaseHistoryResponse.getItems();
                  ArrayList uiItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                  for (Purchase purchase : (Iterable<Purchase>) items) {
                      StringBuilder sb = new StringBuilder();
                      sb.append(CommonUtilsKt.formatDateInDefaultZone(purchase.getTimestamp(), "dd.MM.yyyy  HH:mm"));
                      // details holds the formatted date and time, followed by " / " and the
                      // payment method description only when that description is non-empty.
                      if (purchase.getPaymentMethod().getDescription().length() > 0) {
                          sb.append(" / ");
                          sb.append(purchase.getPaymentMethod().getDescription());
                      }
                      String details = sb.toString();
                      Intrinsics.checkNotNullExpressionValue(details, "StringBuilder().apply(builderAction).toString()");
                      String textAmount = purchase.getTextAmount();
                      PaymentName paymentName = purchase.getPaymentMethod().getName();
                      String description = purchase.getDescription();
                      String status = purchase.getStatus();
                      uiItems.add(new PurchaseHistoryUiItem(textAmount, paymentName, description, details, status, purchase));
                  }
                  // An empty page skips grouping, leaving uiItems empty and currentQuery
                  // unchanged.
                  if (!uiItems.isEmpty()) {
                      Locale locale = Locale.getDefault();
                      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM", locale);
                      ArrayList grouped = new ArrayList<>();
                      // currentQuery holds the date of the last group header and keeps its value
                      // across calls; while it is empty, the first item's date opens a group.
                      if (purchaseHistoryPresenter.currentQuery.length() == 0) {
                          String format = simpleDateFormat.format(((PurchaseHistoryUiItem) CollectionUtils.first(uiItems)).purchase.getTimestamp());
                          Intrinsics.checkNotNullExpressionValue(format, "sdf.format(first().purchase.timestamp)");
                          purchaseHistoryPresenter.currentQuery = format;
                          grouped.add(new PurchaseGroupDateUiItem(format));
                      }
                      for (PurchaseHistoryUiItem purchaseHistoryUiItem : (ArrayList<PurchaseHistoryUiItem>) uiItems) {
                          String currentDate = simpleDateFormat.format(purchaseHistoryUiItem.purchase.getTimestamp());
                          // A header is added only when the date differs from the previous row's,
                          // so the first item never repeats the header just added. If a later page
                          // starts on the date the previous page ended with, no header is repeated
                          // either.
                          if (!Intrinsics.areEqual(currentDate, purchaseHistoryPresenter.currentQuery)) {
                              Intrinsics.checkNotNullExpressionValue(currentDate, "currentDate");
                              grouped.add(new PurchaseGroupDateUiItem(currentDate));
                              purchaseHistoryPresenter.currentQuery = currentDate;
                          }
                          grouped.add(purchaseHistoryUiItem);
                      }
                      uiItems = grouped;
                  }
                  // Any leading row comes before the grouped items in the list the view receives.
                  List result = CollectionUtils.plus(header, uiItems);
                  ((PurchaseHistoryView) purchaseHistoryPresenter.getViewState()).showPurchaseHistory(result);
                  return;
              }
          default:
              {
                  NotificationView notificationView = (NotificationView) target;
                  int argument = this.argument;
                  Pair pair = (Pair) obj;
                  int viewType = NotificationView.VIEW_TYPE;
                  Intrinsics.checkNotNullParameter(notificationView, "this$0");
                  Optional channelOptional = (Optional) pair.component1();
                  Epg epg = (Epg) pair.component2();
                  // With no channel in the Optional, the button keeps whatever listener it already
                  // had.
                  if ((Channel) channelOptional.get() != null) {
                      ((UiKitButton) notificationView.findViewById(R.id.watchButton))
                              .setOnClickListener(new androidx.leanback.widget.NotificationWatchClickListener(notificationView, epg, argument));
                  }
                  return;
              }
      }
  }
}
