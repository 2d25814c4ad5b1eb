/*
 * Handles the three results of the seasons screen's reactive calls for one SeasonsPresenter,
 * choosing the behaviour by the integer given at construction. With kind 0 it scans a list of
 * purchase options for the first one that concerns the presenter's media item or its seasons. If
 * one is found, it reloads the item's details and subscribes new instances of itself: kind 1 for
 * the result and kind 2 for the error. Kind 1 stores the reloaded details and re-selects the
 * season whose id matches the one selected before. Any other kind reports a seasons load error on
 * the presenter's view state.
 */
package app.seasons.presenter;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter;

import java.util.ArrayList;
import java.util.Iterator;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonList;

import app.mediaview3.SeasonsView;

import content.ContentRepository;
import mediaitem.MediaItemDetails;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import collections.CollectionUtils;

import app.toast.RxUtils;

/**
 * A single Consumer type covers the purchase-option event, the reload success and the reload
 * failure, and the instance's kind decides which of them runs.
 */
public final class SeasonSelectionCallback implements Consumer {
    /**
     * Selects the branch in accept: 0 treats the value as a list of PurchaseOption, 1 as
     * MediaItemDetails, and every other value as a Throwable.
     */
    public final int kind;
    /**
     * Presenter whose mediaItemData, selectedSeason, disposables and view state this callback
     * reads and updates; it is checked for null only when accept runs.
     */
    public final SeasonsPresenter presenter;

    public SeasonSelectionCallback(SeasonsPresenter seasonsPresenter, int kind) {
        this.kind = kind;
        this.presenter = seasonsPresenter;
    }

    @Override
    public final void accept(Object value) {
        int callbackKind = this.kind;
        // season and found start as null, so the later null checks mean that nothing matched.
        Season season = null;
        Object found = null;
        switch (callbackKind) {
            case 0: {
                // Purchase options changed: reload the media item if one of them concerns it or its seasons
                SeasonsPresenter seasonsPresenter = this.presenter;
                // The value is cast to ArrayList, so any other list type fails here with a
                // ClassCastException.
                Iterable purchaseOptions = (ArrayList) value;
                Intrinsics.checkNotNullParameter(seasonsPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(purchaseOptions, "purchaseOptions");
                Iterator optionIterator = purchaseOptions.iterator();
                // Linear search for the first matching option: found holds the current candidate
                // and is reset to null when the iterator runs out, so after the loop it is either
                // the match or null.
                while (true) {
                    if (!optionIterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = optionIterator.next();
                    PurchaseOption purchaseOption = (PurchaseOption) found;
                    // mediaItemData must already be assigned before a kind 0 event arrives; an
                    // unset value throws instead of skipping the option.
                    MediaItemDetails mediaItemDetails = seasonsPresenter.mediaItemData;
                    if (mediaItemDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaItemData");
                        throw null;
                    }
                    MediaItemFullInfo info = mediaItemDetails.getMediaItemFullInfo();
                    // matches starts true and is cleared only by the service-id test. An option
                    // passes if its content id is a season id, if it equals the media item's
                    // content id, or if it shares a non-zero service id with an option of some
                    // season.
                    boolean matches = true;
                    Iterable<Season> seasons = seasonsPresenter.getSeasons();
                    // The season id list is rebuilt for each option; collectionSizeOrDefault sizes
                    // it from the seasons when their count is known, else 10.
                    ArrayList<Integer> seasonIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(seasons, 10));
                    for (Season seasonEntry : seasons) {
                        seasonIds.add(Integer.valueOf(seasonEntry.getId()));
                    }
                    // Example: seasons 11 and 12, item content id 5. An option with content id 12
                    // passes here and one with content id 5 passes on the next test. One with
                    // content id 7 and service id 3 passes only if some season lists an option
                    // with service id 3.
                    if (!CollectionUtils.contains(seasonIds, purchaseOption.getContentId())) {
                        Integer contentId = purchaseOption.getContentId();
                        int itemContentId = info.contentId();
                        // A null content id fails this equality and falls through to the service
                        // test.
                        if (contentId == null || contentId.intValue() != itemContentId) {
                            Integer serviceId = purchaseOption.getServiceId();
                            // Look for a season sold within the same service
                            boolean hasServiceSeason = false;
                            // A null or zero service id never finds a season, so such an option is
                            // rejected unless one of the content-id tests passed.
                            if (serviceId != null && serviceId.intValue() != 0) {
                                seasonsLoop:
                                for (Season candidateSeason : seasonsPresenter.getSeasons()) {
                                    Iterable seasonOptions = candidateSeason.getPurchaseOptions();
                                    if (seasonOptions != null) {
                                        for (Object seasonOption : seasonOptions) {
                                            if (Intrinsics.areEqual(((PurchaseOption) seasonOption).getServiceId(), serviceId)) {
                                                hasServiceSeason = true;
                                                // The labelled break leaves both loops at the first
                                                // season option with the same service id.
                                                break seasonsLoop;
                                            }
                                        }
                                    }
                                }
                            }
                            if (!hasServiceSeason) {
                                matches = false;
                            }
                            // continue moves on to the next option; found is overwritten on the
                            // next iteration or reset at the end of the list.
                            if (!matches) {
                                continue;
                            }
                        }
                    }
                    if (matches) {
                        break;
                    }
                }
                // Only whether an option matched matters here: any match triggers the same full
                // reload of the media item.
                PurchaseOption selectedOption = (PurchaseOption) found;
                if (selectedOption != null) {
                    ContentRepository contentRepository = seasonsPresenter.mediaItemInteractor;
                    MediaItemDetails mediaItemDetails = seasonsPresenter.mediaItemData;
                    if (mediaItemDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaItemData");
                        throw null;
                    }
                    // Reloads details by the item's id, with true and 0 as the further arguments,
                    // observed on the presenter's schedulers after applyObservableDefaults.
                    // Success goes to a kind 1 callback and failure to a kind 2 callback on the
                    // same presenter.
                    Disposable disposable = seasonsPresenter.applyObservableDefaults(RxUtils.observeOnMaybe(contentRepository.getMediaItemDetails(mediaItemDetails.getMediaItemFullInfo().getId(), true, 0), seasonsPresenter.rxSchedulersAbs)).subscribe(new SeasonSelectionCallback(seasonsPresenter, 1), new SeasonSelectionCallback(seasonsPresenter, 2));
                    // The subscription is kept in the presenter's disposables alongside its other
                    // subscriptions.
                    seasonsPresenter.disposables.add(disposable);
                    return;
                }
                return;
            }
            case 1: {
                // Media item reloaded: select the same season again from the fresh data
                SeasonsPresenter seasonsPresenter = this.presenter;
                MediaItemDetails mediaItemDetails = (MediaItemDetails) value;
                Intrinsics.checkNotNullParameter(seasonsPresenter, "this$0");
                Intrinsics.checkNotNullExpressionValue(mediaItemDetails, "it");
                // The fresh details replace mediaItemData before the season lookup, even when no
                // season is re-selected afterwards.
                seasonsPresenter.mediaItemData = mediaItemDetails;
                SeasonList seasonList = mediaItemDetails.getSeasons();
                // A missing season list or item list leaves season null, so nothing is selected.
                if (seasonList != null) {
                    Iterable items = seasonList.getItems();
                    if (items != null) {
                        Iterator seasonIterator = items.iterator();
                        while (true) {
                            if (!seasonIterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = seasonIterator.next();
                            Season loadedSeason = (Season) found;
                            // selectedSeason is read on every iteration. If it was never set, the
                            // first loaded season throws, while an empty list ends the loop
                            // without reading it.
                            Season selectedSeason = seasonsPresenter.selectedSeason;
                            if (selectedSeason == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("selectedSeason");
                                throw null;
                            } else if (selectedSeason.getId() == loadedSeason.getId()) {
                                break;
                            }
                        }
                        season = (Season) found;
                    }
                }
                if (season != null) {
                    // The selection is swapped for the reloaded object before onItemClicked, so
                    // later reads of selectedSeason see the reloaded data.
                    seasonsPresenter.selectedSeason = season;
                    seasonsPresenter.onItemClicked(season);
                    return;
                }
                return;
            }
            // Any kind other than 0 and 1 lands here, including the kind 2 error callback of the
            // reload.
            default: {
                // Reloading the media item failed
                SeasonsPresenter seasonsPresenter = this.presenter;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(seasonsPresenter, "this$0");
                // The view state is cast to app.mediaview3.SeasonsView, whose showSeasonsLoadError
                // reports the failure.
                SeasonsView seasonsView = (SeasonsView) seasonsPresenter.getViewState();
                seasonsView.showSeasonsLoadError();
                return;
            }
        }
    }
}
