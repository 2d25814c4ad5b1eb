/*
 * Loads the seasons shown in the seasons and episodes picker. On the first view attach, and only
 * when a season id has been set, it asks the repository for the seasons and maps the result
 * through SeasonFilterMapper, which gets this presenter. It then observes the result on the app
 * schedulers and hands both the result and any error to SeasonsLoadConsumer instances bound to
 * this presenter. The subscription is kept through addDisposable.
 */
package com.tordaria.zabava.ui.playback.vod.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.mediaitem.view.EpisodesView;

import mapping.SeasonFilterMapper;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import eh.SeasonsLoadConsumer;

import java.util.List;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import content.ContentRepository;

import kotlin.collections.EmptyList;

@InjectViewState
public final class ChooseSeasonsAndEpisodesPresenter extends BaseMvpPresenter<EpisodesView> {
    /**
     * Analytics data returned by getAnalyticsPolicy; it starts as the empty screen data.
     */
    public ScreenAnalyticData loadingState = new ScreenAnalyticData.EmptyScreenData();
    /**
     * -1 means no season has been chosen, and onFirstViewAttach then loads nothing.
     */
    public int selectedSeasonId = -1;
    public Season selectedSeason;
    /**
     * Starts as the empty list, so a reader before any load sees no seasons rather than null.
     */
    public List<SeasonWithEpisodes> seasonsWithEpisodes = EmptyList.INSTANCE;
    public final ContentRepository seasonsRepository;
    public final RxSchedulers schedulers;
    /** The repository again, under the name the season mappings use: it turns seasons into seasons with episodes. */
    public final ContentRepository seasonsMapper;

    public ChooseSeasonsAndEpisodesPresenter(ContentRepository seasonsRepository, RxSchedulers schedulers) {
        this.seasonsRepository = seasonsRepository;
        this.seasonsMapper = seasonsRepository;
        this.schedulers = schedulers;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return loadingState;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();

        // The check runs once per presenter, because onFirstViewAttach fires only on the first
        // attach, so a season id set later is never loaded here.
        if (selectedSeasonId != -1) {
            // the same consumer class handles success (0) and error (1)
            addDisposable(RxUtils.observeOnMaybe(seasonsRepository.loadSeasons(selectedSeasonId).map(new SeasonFilterMapper(this)), schedulers).subscribe(new SeasonsLoadConsumer(this, 0), new SeasonsLoadConsumer(this, 1)));
        }
    }
}
