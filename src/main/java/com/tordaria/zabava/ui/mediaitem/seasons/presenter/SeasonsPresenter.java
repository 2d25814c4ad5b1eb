/*
 * Presents the seasons of one media item and the purchase or watch state of a chosen season.
 * mediaItemData and selectedSeason must be assigned before the view attaches. onFirstViewAttach
 * renders the selected season's details and subscribes to purchase option events, and every
 * attachView resends the season list, the selected season and the short description. getSeasons
 * rejects items without seasons, and a click on a Season hands it back to the view as the result
 * and closes the screen.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.presenter;

import android.text.SpannableStringBuilder;

import billing.AnalyticsSender;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import content.ContentRepository;
import mediaitem.MediaItemDetails;

import moxy.InjectViewState;

import app.purchase3.PurchaseOptionState;

import app.util4.ResourceResolver;

import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonList;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import app.analytic.data.ScreenAnalyticData;

import app.seasons.presenter.SeasonSelectionCallback;

import app.mediaview3.SeasonsView;

import spans.ColorSpan;

@InjectViewState
public final class SeasonsPresenter extends BaseMvpPresenter<SeasonsView> {
    public final ContentRepository mediaItemInteractor;
    public final AnalyticsSender billingEventsManager;
    public final ResourceResolver resourceResolver;
    public final RxSchedulers rxSchedulersAbs;
    /**
     * Must be set before attachView, getSeasons or showSeasonInfo, each of which throws
     * UninitializedPropertyAccessException while it is null.
     */
    public MediaItemDetails mediaItemData;
    /**
     * Has no default; getAnalyticsPolicy throws until it is assigned, with the message naming
     * defaultScreenAnalytic.
     */
    public ScreenAnalyticData screenAnalytic;
    public Season selectedSeason;

    public SeasonsPresenter(ContentRepository mediaItemInteractor, AnalyticsSender billingEventsManager, ResourceResolver resourceResolver, RxSchedulers rxSchedulersAbs) {
        this.mediaItemInteractor = mediaItemInteractor;
        this.billingEventsManager = billingEventsManager;
        this.resourceResolver = resourceResolver;
        this.rxSchedulersAbs = rxSchedulersAbs;
    }

    @Override
    public void attachView(SeasonsView seasonsView) {
        super.attachView(seasonsView);
        MediaItemDetails mediaItemDetails = this.mediaItemData;
        if (mediaItemDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItemData");
            throw null;
        }
        String shortDescription = mediaItemDetails.getMediaItemFullInfo().getShortDescription();
        // getSeasons runs before the selectedSeason check, so an item with no seasons fails with
        // IllegalArgumentException first.
        List<Season> seasons = getSeasons();
        Season season = this.selectedSeason;
        if (season == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedSeason");
            throw null;
        }
        ((SeasonsView) getViewState()).showScreenData(seasons, season, shortDescription == null ? "" : shortDescription);
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.screenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public final List<Season> getSeasons() {
        MediaItemDetails mediaItemDetails = this.mediaItemData;
        List<Season> list = null;
        if (mediaItemDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItemData");
            throw null;
        }
        SeasonList seasonList = mediaItemDetails.getSeasons();
        if (seasonList != null) {
            list = seasonList.getItems();
        }
        // A missing SeasonList and an empty item list both reject the screen, so getSeasons never
        // returns null or an empty list.
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("You can not open SeasonsFragment with no seasons!");
        }
        return list;
    }

    /**
     * Returns true only when the item was a Season and was handed to the view; other items are
     * left to the caller.
     */
    public final boolean onItemClicked(Object item) {
        if (item instanceof Season) {
            ((SeasonsView) getViewState()).setResultAndClose((Season) item);
            return true;
        }
        return false;
    }

    public final void showSeasonInfo(Season season) {
        Integer orderNumber = season.getOrderNumber();
        MediaItemDetails mediaItemDetails = this.mediaItemData;
        if (mediaItemDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaItemData");
            throw null;
        }
        // The title template receives the season order number and the media item name, in that
        // order.
        String formattedString = this.resourceResolver.getFormattedString(R.string.purchase_season_title, new Object[]{orderNumber, mediaItemDetails.getMediaItemFullInfo().getName()});
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Countries are joined with three spaces and followed by three more, with no length limit;
        // e.g. countries A and B, year 2010 and age 16+ give "A   B   2010   16+".
        spannableStringBuilder.append(CollectionsKt.joinToString(season.getCountries(), "   ", "", "   ", -1, "...", null));
        spannableStringBuilder.append(Intrinsics.stringPlus(season.getYear(), "   "));
        spannableStringBuilder.append(season.getAgeLevel().getName());
        // The span starts at the text length minus the age name length, so only the trailing age
        // label gets the white_30 color.
        spannableStringBuilder.setSpan(new ColorSpan(this.resourceResolver.getColor(R.color.white_30), false, 2), spannableStringBuilder.length() - season.getAgeLevel().getName().length(), spannableStringBuilder.length(), 33);
        PurchaseOptionState purchaseOptionState = new PurchaseOptionState(season.getPurchaseOptions(), this.resourceResolver, season.getUsageModel());
        String str = purchaseOptionState.subtitle;
        boolean availableToWatch = season.isAvailableToWatch();
        // A watchable season replaces the purchase subtitle with the watch label. The button's
        // boolean below is true when the season is watchable or offers a trial that cannot be
        // cancelled.
        if (availableToWatch) {
            str = this.resourceResolver.getString(R.string.watch_season);
        }
        ((SeasonsView) getViewState()).updateStatusLabel(purchaseOptionState.statusLabel);
        ((SeasonsView) getViewState()).setPurchaseOptionsVisibility(purchaseOptionState.hasAlternatives);
        ((SeasonsView) getViewState()).updatePurchaseButton(str, availableToWatch || (purchaseOptionState.isTrial && !purchaseOptionState.isCancellable), purchaseOptionState.isPriceVisible);
        ((SeasonsView) getViewState()).showSeasonData(formattedString, spannableStringBuilder, season.getLogo());
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        Season season = this.selectedSeason;
        if (season == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedSeason");
            throw null;
        }
        // Details are rendered once, on first attach; later attaches only resend the list through
        // attachView.
        showSeasonInfo(season);
        // Purchase option events go to SeasonSelectionCallback variant 0, and the subscription is
        // registered with addDisposable.
        SeasonSelectionCallback seasonSelectionCallback = new SeasonSelectionCallback(this, 0);
        addDisposable(this.billingEventsManager.getPurchaseOptions().subscribe(seasonSelectionCallback, EmptyHandlers.onError, EmptyHandlers.onComplete, EmptyHandlers.onSubscribe));
    }
}
