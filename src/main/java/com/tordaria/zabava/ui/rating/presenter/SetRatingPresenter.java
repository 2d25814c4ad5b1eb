/*
 * Presenter for the rating screen. On its first view attach it shows a series or film title and,
 * when a rating is already set, the starting rating. mediaItemType and rating start as FILM and -1
 * and are public fields. Callers must change them before the first attach for the title and start
 * state to reflect them.
 */
package com.tordaria.zabava.ui.rating.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.collection.CollectionPageLoader;

import moxy.InjectViewState;

import app.ui.support.ScreenRouter;

import rating.state.RatingView;

import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

@InjectViewState
public final class SetRatingPresenter extends BaseMvpPresenter<RatingView> {
    public ScreenAnalyticData defaultState;
    public int lastRating;
    public MediaItemType mediaItemType;
    public final CollectionPageLoader navigator;
    public int rating;
    public final RxSchedulers ratingInteractor;
    public final ScreenRouter router;

    public SetRatingPresenter(CollectionPageLoader collectionPageLoader, RxSchedulers rxSchedulers, ScreenRouter screenRouter) {
        this.navigator = collectionPageLoader;
        this.ratingInteractor = rxSchedulers;
        this.router = screenRouter;
        this.mediaItemType = MediaItemType.FILM;
        // -1 means no rating. The first-attach check needs a value above 0, so 0 also shows no
        // start state.
        this.rating = -1;
        // Returned by getAnalyticsPolicy until the field is reassigned.
        this.defaultState = new ScreenAnalyticData.EmptyScreenData();
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.defaultState;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Any type other than FILM, not just series, gets the series title.
        if (this.mediaItemType != MediaItemType.FILM) {
            getViewState().showTitle(R.string.series);
        } else {
            getViewState().showTitle(R.string.film);
        }
        if (this.rating > 0) {
            getViewState().showStartState(this.rating);
        }
    }
}
