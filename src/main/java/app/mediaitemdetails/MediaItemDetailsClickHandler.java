/*
 * Handles UI events from the media item details screen as an RxJava Consumer, with the eventType
 * fixed at construction choosing one branch per instance. Every branch casts the event to
 * UiEventData, reads its data payload and acts through the fragment's presenter: its state,
 * seasons, purchase interactor, analytics manager and view state. Most branches do nothing while
 * the presenter's mediaItemInfo is null. The watch branch for series chooses an episode to load by
 * scanning the seasons from the end of the list, and the block focus branch builds an analytics
 * request from the event's extra data.
 */
package app.mediaitemdetails;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ru.rt.video.app.analytic.api.data.SendBlockFocusEventRequest;
import ru.rt.video.app.analytic.events.AnalyticButtonName;
import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.Episode;
import ru.rt.video.app.networkdata.data.Genre;
import ru.rt.video.app.networkdata.data.KaraokeItem;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.Person;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.networkdata.data.mediaview.Banner;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;
import ru.rt.video.app.tw.tv_media_item.view.MediaItemDetailsFragment;

import app.analytic.AnalyticEventSender;
import app.analytic.data.BlockFocusRequestData;
import app.analytic.data.ButtonClickData;
import app.analytic.data.ExtraAnalyticData;
import app.analytic.data.FocusedItemData;
import app.analytic.data.PageAnalyticData;
import app.analytic.data.ScreenAnalyticData;
import app.ui.events.UiEventData;
import app.ui.events.WatchButtonEvent;
import app.banner.BannerImpressionData;
import app.mediaitem.ui.MediaItemAdditionalVideoData;
import app.mediaitem2.AddToCollectionAction;
import app.mediaitem2.AuthorizedCollectionAction;
import app.mediaitem2.ContentRateAction;
import app.mediaitem2.FavoriteToggleAction;
import app.mediaitem2.UpdateRatingAction;
import app.mediadetails.MediaItemView;
import ui.card2.CardImageLoader;

/**
 * Обрабатываемые события по типу:
 * 0 - выбор варианта покупки по кнопке покупки
 * 1 - нажатие кнопки просмотра
 * 2 - событие фокуса блока
 * 3 - событие баннера
 * 4 - нажатие кнопки покупки
 * 5 - добавление в избранное
 * 6 - оценка контента
 * 7 - показ краткого описания
 * 8 - клик на жанр
 * 9 - клик на персону
 * 10 - клик на видео
 * 11 - клик на медиаэлемент
 * остальные - клик на эпизод
 */
public final class MediaItemDetailsClickHandler implements io.reactivex.functions.Consumer {
    /**
     * Values 0 to 11 select the matching case; any other value treats the payload as an Episode.
     */
    public final int eventType;
    public final MediaItemDetailsFragment fragment;

    public MediaItemDetailsClickHandler(MediaItemDetailsFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object event) {
        // A payload of the wrong type for the chosen eventType makes the casts below throw
        // ClassCastException.
        switch (this.eventType) {
            case 0:
                UiEventData purchaseOptionEvent = (UiEventData) event;
                // The option is cast before the view id check, so a payload that is not a
                // PurchaseOption throws even for other views.
                PurchaseOption purchaseOption = (PurchaseOption) purchaseOptionEvent.data;
                // Events from views other than the buy button are ignored; for the buy button the
                // view goes fullscreen before the presenter handles the option.
                if (purchaseOptionEvent.viewId == R.id.buyButton) {
                    MediaItemDetailsPresenter presenter = this.fragment.getPresenter();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
                    presenter.getViewState().enterFullscreen();
                    presenter.purchaseOption(purchaseOption);
                    return;
                } else {
                    return;
                }
            case 1:
                MediaItemDetailsFragment mediaItemDetailsFragment = this.fragment;
                UiEventData rawEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment, "this$0");
                MediaItemDetailsPresenter presenter2 = mediaItemDetailsFragment.getPresenter();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rawEventData, "it");
                // Without loaded item info the watch click logs the problem and shows the internal
                // server error string instead of starting playback.
                MediaItemFullInfo mediaItemFullInfo = presenter2.state.mediaItemInfo;
                if (mediaItemFullInfo == null) {
                    timber.log.Timber.Forest.e("mediaItemFullInfo == null");
                    presenter2.getViewState().showError(presenter2.resourceResolver.getString(R.string.error_fragment_internal_server_error));
                    return;
                }
                // The payload carries the usage model and the item whose auth flag is checked; the
                // item acted on below is still mediaItemFullInfo from the presenter state.
                WatchButtonEvent watchEvent = (WatchButtonEvent) rawEventData.data;
                UsageModel usageModel = watchEvent.usageModel;
                Object item = watchEvent.item;
                // Auth is required when the item is a MediaItem whose nullable flag is TRUE, with
                // null counting as false, or a MediaItemFullInfo whose flag is set; other item
                // types never require it.
                boolean isAuthRequired = item instanceof MediaItem && kotlin.jvm.internal.Intrinsics.areEqual(((MediaItem) item).isAuthRequired(), Boolean.TRUE)
                        || item instanceof MediaItemFullInfo && ((MediaItemFullInfo) item).isAuthRequired();
                // A signed-out user on a FREE or AVOD item that needs auth gets the authorization
                // dialog for the current item instead of playback; other usage models skip this
                // check.
                if (!presenter2.downloadRepository.isLoggedIn() && kotlin.collections.ArraysKt.contains(new UsageModel[]{UsageModel.FREE, UsageModel.AVOD}, usageModel) && isAuthRequired) {
                    presenter2.purchaseInteractor.showDialog(new AuthorizedCollectionAction(mediaItemFullInfo));
                    return;
                }
                MediaItemType type = mediaItemFullInfo.getType();
                MediaItemType mediaItemType = MediaItemType.SERIES;
                // Series choose an episode to load here; every other type opens the item info
                // through the purchase interactor after this block.
                if (type == mediaItemType) {
                    List<SeasonWithEpisodes> list = presenter2.seasons;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "<this>");
                    // Seasons are walked from the last list entry to the first, and the first one
                    // met whose getLastEpisodeWithMediaPosition returns an episode supplies
                    // lastWatchedEpisode.
                    Iterator seasonsIterator = kotlin.collections.CollectionsKt.reversed(list).iterator();
                    Episode lastWatchedEpisode = null;
                    while (true) {
                        if (!seasonsIterator.hasNext()) {
                            break;
                        }
                        Object next = seasonsIterator.next();
                        Episode lastEpisodeWithMediaPosition = ((SeasonWithEpisodes) next).getLastEpisodeWithMediaPosition();
                        if (lastEpisodeWithMediaPosition != null) {
                            lastWatchedEpisode = lastEpisodeWithMediaPosition;
                            break;
                        }
                    }
                    List<SeasonWithEpisodes> seasons = presenter2.seasons;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seasons, "<this>");
                    // Both indexes stay -1 unless a viewed episode is found. The inner break
                    // leaves only the episode loop, so the outer loop goes on to earlier seasons
                    // and a later match overwrites the indexes: the result is the last viewed
                    // episode of the earliest-listed season that has one. Example: seasons [S0,
                    // S1], S0 has [e0 viewed, e1], S1 has [e0 viewed, e1 viewed]; S1 gives (1, 1)
                    // first, then S0 gives (0, 0), which is kept.
                    int seasonIndex = -1;
                    int episodeIndex = -1;
                    Iterator seasonIterator = kotlin.collections.CollectionsKt.reversed(seasons).iterator();
                    int seasonPosition = 0;
                    while (seasonIterator.hasNext()) {
                        Object seasonItem = seasonIterator.next();
                        int nextSeasonPosition = seasonPosition + 1;
                        // Positions start at 0 and only grow, so the else branch runs only after
                        // the int counter overflows, where Kotlin's index overflow error is
                        // thrown.
                        if (seasonPosition >= 0) {
                            List<Episode> episodes = ((SeasonWithEpisodes) seasonItem).getEpisodes();
                            Iterator episodeIterator = kotlin.collections.CollectionsKt.reversed(episodes).iterator();
                            int episodePosition = 0;
                            while (true) {
                                if (!episodeIterator.hasNext()) {
                                    break;
                                }
                                Object episodeItem = episodeIterator.next();
                                int nextEpisodePosition = episodePosition + 1;
                                if (episodePosition >= 0) {
                                    MediaPositionData mediaPosition = ((Episode) episodeItem).getMediaPosition();
                                    if (mediaPosition != null ? mediaPosition.isViewed() : false) {
                                        // Positions count from the end of the reversed lists, so
                                        // the list index is lastIndex minus position; with 3
                                        // seasons, position 0 is index 2.
                                        seasonIndex = kotlin.collections.CollectionsKt.getLastIndex(seasons) - seasonPosition;
                                        episodeIndex = kotlin.collections.CollectionsKt.getLastIndex(episodes) - episodePosition;
                                        break;
                                    }
                                    episodePosition = nextEpisodePosition;
                                } else {
                                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                            seasonPosition = nextSeasonPosition;
                        } else {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                    Episode episodeAfterLastWatchedEpisode = null;
                    // The episode after the found one is the next in the same season, or, when it
                    // was that season's last, the first episode of the next season in list order.
                    // It stays null when the found episode ends the last season. Example: found
                    // (0, 0) in a season of two episodes gives that season's episode 1.
                    if (episodeIndex != -1) {
                        int episodePosition2 = episodeIndex;
                        List<Episode> episodes2 = seasons.get(seasonIndex).getEpisodes();
                        if (episodePosition2 != kotlin.collections.CollectionsKt.getLastIndex(episodes2)) {
                            episodeAfterLastWatchedEpisode = seasons.get(seasonIndex).getEpisodes().get(episodePosition2 + 1);
                        } else if (seasonIndex != kotlin.collections.CollectionsKt.getLastIndex(seasons)) {
                            int nextSeasonIndex = seasonIndex + 1;
                            episodeAfterLastWatchedEpisode = seasons.get(nextSeasonIndex).getEpisodes().get(0);
                        }
                    }
                    // candidateSeason is the last season in the list, and firstSeriesEpisod is
                    // that season's last episode.
                    SeasonWithEpisodes candidateSeason = kotlin.collections.CollectionsKt.lastOrNull(presenter2.seasons);
                    Episode firstSeriesEpisod = candidateSeason == null ? null : kotlin.collections.CollectionsKt.lastOrNull(candidateSeason.getEpisodes());
                    MediaPositionData firstSeriesEpisodMediaPosition = firstSeriesEpisod == null ? null : firstSeriesEpisod.getMediaPosition();
                    Integer episodeId = null;
                    // The order of choice is that final episode when viewed, then the episode
                    // after the found viewed one, then lastWatchedEpisode, then the first episode
                    // of the first season. With no seasons or no episodes episodeId stays null and
                    // nothing is loaded.
                    if (firstSeriesEpisodMediaPosition != null ? firstSeriesEpisodMediaPosition.isViewed() : false) {
                        episodeId = Integer.valueOf(firstSeriesEpisod.getId());
                    } else if (episodeAfterLastWatchedEpisode != null) {
                        episodeId = Integer.valueOf(episodeAfterLastWatchedEpisode.getId());
                    } else if (lastWatchedEpisode != null) {
                        episodeId = Integer.valueOf(lastWatchedEpisode.getId());
                    } else {
                        SeasonWithEpisodes lastSeason = kotlin.collections.CollectionsKt.firstOrNull(presenter2.seasons);
                        if (lastSeason != null) {
                            List<Episode> episodes3 = lastSeason.getEpisodes();
                            if (episodes3 != null) {
                                Episode lastEpisode = kotlin.collections.CollectionsKt.firstOrNull(episodes3);
                                if (lastEpisode != null) {
                                    episodeId = Integer.valueOf(lastEpisode.getId());
                                }
                            }
                        }
                    }
                    if (episodeId != null) {
                        presenter2.loadMediaItem(episodeId.intValue(), false, null);
                        return;
                    }
                    return;
                }
                // Non-series items open their info through the purchase interactor instead of
                // loading an episode.
                presenter2.purchaseInteractor.showMediaItemInfo(mediaItemFullInfo);
                return;
            case 2:
                MediaItemDetailsFragment mediaItemDetailsFragment2 = this.fragment;
                UiEventData rawSendBlockEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr2 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment2, "this$0");
                ExtraAnalyticData extraAnalyticData = rawSendBlockEventData.extraAnalyticData;
                // Focus events without extra analytic data, or arriving before the item info is
                // loaded, send nothing.
                if (extraAnalyticData != null) {
                    MediaItemDetailsPresenter presenter3 = mediaItemDetailsFragment2.getPresenter();
                    FocusedItemData block = (FocusedItemData) rawSendBlockEventData.data;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(block, "data");
                    MediaItemFullInfo mediaItem = presenter3.state.mediaItemInfo;
                    if (mediaItem != null) {

                        // The screen is labelled MEDIA_VIEW with the item name and a path made of
                        // "user/media_items/" plus the id; id 42 gives user/media_items/42.
                        ScreenAnalyticData.ScreenData screen = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MEDIA_VIEW, mediaItem.getName(), kotlin.jvm.internal.Intrinsics.stringPlus("user/media_items/", mediaItem.getId()));
                        Object corrBlocksData = block.item;
                        SendBlockFocusEventRequest.BlockContent blockContent = null;
                        // Each supported item type puts its id in a fixed slot. Media items and
                        // Epg share the first slot, and Service and KaraokeItem share the third.
                        // Any other type leaves blockContent null, and kotlin.collections.EmptyList.INSTANCE is sent in its
                        // place.
                        if (corrBlocksData instanceof Banner) {
                            Integer bannerId = ((Banner) corrBlocksData).getId();
                            blockContent = new SendBlockFocusEventRequest.BlockContent(null, null, null, null, bannerId, null);
                        } else if (corrBlocksData instanceof Channel) {
                            Integer channelId = ((Channel) corrBlocksData).getId();
                            blockContent = new SendBlockFocusEventRequest.BlockContent(null, channelId, null, null, null, null);
                        } else if (corrBlocksData instanceof MediaItem) {
                            Integer mediaItemId = ((MediaItem) corrBlocksData).getId();
                            blockContent = new SendBlockFocusEventRequest.BlockContent(mediaItemId, null, null, null, null, null);
                        } else if (corrBlocksData instanceof Epg) {
                            Integer epgId = ((Epg) corrBlocksData).getId();
                            blockContent = new SendBlockFocusEventRequest.BlockContent(epgId, null, null, null, null, null);
                        } else if (corrBlocksData instanceof Service) {
                            Integer serviceId = ((Service) corrBlocksData).getId();
                            blockContent = new SendBlockFocusEventRequest.BlockContent(null, null, serviceId, null, null, null);
                        } else if (corrBlocksData instanceof KaraokeItem) {
                            Integer karaokeItemId = ((KaraokeItem) corrBlocksData).getId();
                            blockContent = new SendBlockFocusEventRequest.BlockContent(null, null, karaokeItemId, null, null, null);
                        }
                        String blockName = extraAnalyticData.blockName;
                        // A missing block name is sent as an empty string.
                        if (blockName == null) {
                            blockName = "";
                        }
                        // The block type's string form is lowercased in the device's default
                        // locale; a null type becomes the text "null".
                        String blockType = String.valueOf(extraAnalyticData.blockType);
                        Locale locale = Locale.getDefault();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        String lowerCaseBlockType = blockType.toLowerCase(locale);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCaseBlockType, "(this as java.lang.String).toLowerCase(locale)");
                        Integer itemPosition = extraAnalyticData.itemPosition;
                        // The position sent is one-based, so itemPosition 0 becomes 1 and a
                        // missing position is also sent as 1. The content list holds the single
                        // block content, or is empty when none was built.
                        SendBlockFocusEventRequest dataToSend = new SendBlockFocusEventRequest(blockName, lowerCaseBlockType, itemPosition != null ? 1 + itemPosition.intValue() : 1, null == blockContent ? kotlin.collections.EmptyList.INSTANCE : kotlin.collections.CollectionsKt.listOf(blockContent), 100, extraAnalyticData.abTest);
                        PlayerScreenView viewState = presenter3.getViewState();
                        // The request is handed to the view state together with the screen data
                        // built above.
                        viewState.sendBlockFocusData(new BlockFocusRequestData(screen, dataToSend));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                MediaItemDetailsFragment mediaItemDetailsFragment3 = this.fragment;
                UiEventData bannerEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr3 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment3, "this$0");
                MediaItemDetailsPresenter presenter4 = mediaItemDetailsFragment3.getPresenter();
                // The payload must be non-null BannerImpressionData; the impression is sent only
                // once the presenter holds a pending page request, and is dropped otherwise.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((BannerImpressionData) bannerEventData.data, "data");
                PageAnalyticData pendingRequest = presenter4.pendingRequest;
                if (pendingRequest != null) {
                    presenter4.analyticsManager.sendBannerImpression(pendingRequest, ((BannerImpressionData) bannerEventData.data).bannerId, ((BannerImpressionData) bannerEventData.data).position);
                    return;
                }
                return;
            case 4:
                MediaItemDetailsFragment mediaItemDetailsFragment4 = this.fragment;
                UiEventData buyClickEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr4 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment4, "this$0");
                MediaItemDetailsPresenter presenter5 = mediaItemDetailsFragment4.getPresenter();
                // Fullscreen is entered before the item check, so it happens even when no item
                // info is loaded and no purchase parameters are shown.
                presenter5.getViewState().enterFullscreen();
                MediaItemFullInfo mediaItemFullInfo2 = presenter5.state.mediaItemInfo;
                if (mediaItemFullInfo2 != null) {
                    presenter5.purchaseInteractor.showPurchaseParam(mediaItemFullInfo2);
                    return;
                }
                return;
            case 5:
                MediaItemDetailsFragment mediaItemDetailsFragment5 = this.fragment;
                UiEventData mediaItemHeaderBtnEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr5 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment5, "this$0");
                MediaItemDetailsPresenter presenter6 = mediaItemDetailsFragment5.getPresenter();
                MediaItemFullInfo mediaItem2 = presenter6.state.mediaItemInfo;
                if (mediaItem2 != null) {
                    // Offers adding the item to the collection, with a favorite toggle bound to
                    // the item and the presenter.
                    presenter6.purchaseInteractor.showAction(new AddToCollectionAction(mediaItem2), new FavoriteToggleAction(mediaItem2, presenter6), false);
                    return;
                }
                return;
            case 6:
                MediaItemDetailsFragment mediaItemDetailsFragment6 = this.fragment;
                UiEventData contentRateEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr6 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment6, "this$0");
                MediaItemDetailsPresenter presenter7 = mediaItemDetailsFragment6.getPresenter();
                MediaItemFullInfo mediaItem3 = presenter7.state.mediaItemInfo;
                if (mediaItem3 != null) {
                    AnalyticEventSender analyticEventSender = presenter7.analyticsManager;
                    int contentId = mediaItem3.contentId();
                    MediaItemFullInfo mediaItemFullInfo3 = presenter7.state.mediaItemInfo;
                    // The content type's string form is sent, or an empty string when the item has
                    // no content type.
                    String contentType = "";
                    ContentType itemContentType;
                    if (mediaItemFullInfo3 != null && (itemContentType = mediaItemFullInfo3.getContentType()) != null) {
                        String contentTypeName = itemContentType.toString();
                        if (contentTypeName != null) {
                            contentType = contentTypeName;
                        }
                    }

                    // The rating click is recorded first, with the MEDIA_ITEM label, the item
                    // title and the RATING button title, and only then is the rating action shown.
                    ScreenAnalyticData.ScreenData screen2 = new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.MEDIA_ITEM, mediaItem3.title(), null, 4);
                    String title = AnalyticButtonName.RATING.getTitle();
                    analyticEventSender.sendButtonClick(new ButtonClickData(screen2, contentId, "", contentType, title));
                    presenter7.purchaseInteractor.showAction(new ContentRateAction(mediaItem3), new UpdateRatingAction(mediaItem3, presenter7), false);
                    return;
                }
                return;
            case 7:
                MediaItemDetailsFragment mediaItemDetailsFragment7 = this.fragment;
                UiEventData additionalInfoEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr7 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment7, "this$0");
                MediaItemDetailsPresenter presenter8 = mediaItemDetailsFragment7.getPresenter();
                MediaItemFullInfo mediaItem4 = presenter8.state.mediaItemInfo;
                // The short description is shown as a message titled with the item name; nothing
                // shows when either the item or its description is missing.
                String description = mediaItem4 != null ? mediaItem4.getShortDescription() : null;
                if (mediaItem4 != null && description != null) {
                    presenter8.purchaseInteractor.showMessage(mediaItem4.getName(), description);
                    return;
                }
                return;
            case 8:
                MediaItemDetailsFragment mediaItemDetailsFragment8 = this.fragment;
                UiEventData genreEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr8 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment8, "this$0");
                MediaItemDetailsPresenter presenter9 = mediaItemDetailsFragment8.getPresenter();
                // A null genre payload fails this check before any navigation.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Genre) genreEventData.data, "genre");
                presenter9.purchaseInteractor.showGenre((Genre) genreEventData.data);
                return;
            case 9:
                MediaItemDetailsFragment mediaItemDetailsFragment9 = this.fragment;
                UiEventData personEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr9 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment9, "this$0");
                MediaItemDetailsPresenter presenter10 = mediaItemDetailsFragment9.getPresenter();
                // A null person payload fails this check before any navigation.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Person) personEventData.data, "person");
                presenter10.purchaseInteractor.showPerson((Person) personEventData.data);
                return;
            case 10:
                MediaItemDetailsFragment mediaItemDetailsFragment10 = this.fragment;
                UiEventData mediaItemAdditionalVideoData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr10 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment10, "this$0");
                MediaItemDetailsPresenter presenter11 = mediaItemDetailsFragment10.getPresenter();
                // For a video click only the non-null check on the payload runs; no further action
                // follows.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((MediaItemAdditionalVideoData) mediaItemAdditionalVideoData.data, "video");
                return;
            case 11:
                MediaItemDetailsFragment mediaItemDetailsFragment11 = this.fragment;
                UiEventData sidebarItemEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr11 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment11, "this$0");
                MediaItemDetailsPresenter presenter12 = mediaItemDetailsFragment11.getPresenter();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((MediaItem) sidebarItemEventData.data, "mediaItem");
                // A clicked sidebar media item is loaded by its id in place of the shown item.
                presenter12.loadMediaItem(((MediaItem) sidebarItemEventData.data).getId(), false, null);
                return;
            default:
                MediaItemDetailsFragment mediaItemDetailsFragment12 = this.fragment;
                UiEventData uiEventData = (UiEventData) event;
                kotlin.reflect.KProperty[] kPropertyArr12 = null;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaItemDetailsFragment12, "this$0");
                MediaItemDetailsPresenter presenter13 = mediaItemDetailsFragment12.getPresenter();
                Episode clickedEpisode = (Episode) uiEventData.data;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickedEpisode, "episode");
                // An episode counts as valid when it can be watched and is not marked coming soon.
                boolean isClickedEpisodeValid = clickedEpisode.isAvailableToWatch() && !clickedEpisode.isComingSoon();
                MediaItemFullInfo currentMediaItemFullInfo = presenter13.state.mediaItemInfo;
                MediaItemType mt = currentMediaItemFullInfo == null ? null : currentMediaItemFullInfo.getType();
                // While an episode is shown, clicking a different episode loads it, with
                // isFirstLoad set from its validity and isSeriesItem set; clicking the same
                // episode does nothing. Otherwise, including when no item info is loaded, the
                // purchase interactor's loadImage default helper gets the episode id and its
                // validity.
                if (mt == MediaItemType.EPISODE) {
                    if (currentMediaItemFullInfo.getId() != clickedEpisode.getId()) {
                        presenter13.isFirstLoad = isClickedEpisodeValid;
                        presenter13.isSeriesItem = true;
                        presenter13.loadMediaItem(clickedEpisode.getId(), false, null);
                    }
                } else {
                    int clickedEpisodeId = clickedEpisode.getId();
                    CardImageLoader.DefaultImpls.loadImage$default(presenter13.purchaseInteractor, clickedEpisodeId, false, isClickedEpisodeValid, false, null, 26, null);
                }
                return;
        }
    }
}
