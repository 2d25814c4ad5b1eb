/*
 * One class serves as several small callbacks: variant selects the behaviour and captured holds
 * the single object the instance was built around. The constructors set the pair as Season 0,
 * SearchRepository 1, AgeLevelRepository 2, MediaItemFullInfo 3 and WinkPlayerControlView 4. The
 * two-argument apply builds SeasonWithEpisodes for variant 0 and MediaItemDetails for every other
 * variant. The one-argument apply runs a group search for variant 1 and loads age levels for every
 * other variant. Calling a method meant for another variant fails with ClassCastException when
 * captured is cast.
 */
package app.media.repo;

import kotlin.jvm.internal.Intrinsics;

import app.player.controls.PlayerControlView;
import app.search3.SearchRepository;

import repository.AgeLevelRepository;

import io.reactivex.functions.BiFunction;

import player.controls.PlayerControlListeners;
import player.controls.VisibilityNotifier;

import ru.rt.video.app.networkdata.data.EpisodeList;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.Season;
import ru.rt.video.app.networkdata.data.SeasonList;
import ru.rt.video.app.networkdata.data.SeasonWithEpisodes;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.player.view.WinkPlayerControlView;

import mediaitem.MediaItemDetails;

import io.reactivex.Single;

import io.reactivex.functions.Function;

public final class RxMapperAdapter implements Function, BiFunction, PlayerControlView.VisibilityListener {
    /**
     * Chooses the branch inside apply; it is fixed by the constructor used and never changes.
     */
    public final int variant;
    /**
     * The constructor argument, cast back to its real type in each method.
     */
    public final Object captured;

    public RxMapperAdapter(AgeLevelRepository ageLevelRepository) {
        this.variant = 2;
        this.captured = ageLevelRepository;
    }

    public RxMapperAdapter(SearchRepository searchRepository) {
        this.variant = 1;
        this.captured = searchRepository;
    }

    public RxMapperAdapter(MediaItemFullInfo mediaItemFullInfo) {
        this.variant = 3;
        this.captured = mediaItemFullInfo;
    }

    public RxMapperAdapter(Season season) {
        this.variant = 0;
        this.captured = season;
    }

    public RxMapperAdapter(WinkPlayerControlView winkPlayerControlView) {
        this.variant = 4;
        this.captured = winkPlayerControlView;
    }

    @Override public void onVisibilityChange(int visibility) {
        // Valid only on instances built from a WinkPlayerControlView.
        WinkPlayerControlView winkPlayerControlView = (WinkPlayerControlView) captured;
        int defaultPosition = WinkPlayerControlView.defaultPosition;
        Intrinsics.checkNotNullParameter(winkPlayerControlView, "this$0");
        PlayerControlListeners playerControlListeners = winkPlayerControlView.listeners;
        // Forwards the new visibility, wrapped in a VisibilityNotifier, to the
        // playerControlViewVisibility delegate, which is read with properties[8] as its property.
        if (playerControlListeners != null) {
            playerControlListeners.playerControlViewVisibility.getValue(playerControlListeners, PlayerControlListeners.properties[8]).notifyOf(new VisibilityNotifier(visibility));
            return;
        }
        // If listeners was never set, this throws Kotlin's uninitialized-property exception, so
        // the throw null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("listeners");
        throw null;
    }

    @Override
    public Object apply(Object first, Object second) {
        switch (variant) {
            // Zip combiner for a season and its episodes: the first argument is only null-checked,
            // and the result pairs the captured season with the list's items.
            case 0:
                Season season = (Season) captured;
                Season ignoredSeason = (Season) first;
                EpisodeList episodeList = (EpisodeList) second;
                Intrinsics.checkNotNullParameter(season, "$season");
                Intrinsics.checkNotNullParameter(ignoredSeason, "$noName_0");
                Intrinsics.checkNotNullParameter(episodeList, "episodes");
                return new SeasonWithEpisodes(season, episodeList.getItems());
            // Every variant other than 0 treats captured as MediaItemFullInfo and combines it with
            // the incoming view and season list, passing null as the last MediaItemDetails
            // argument.
            default:
                MediaItemFullInfo mediaItemFullInfo = (MediaItemFullInfo) captured;
                MediaView mediaView = (MediaView) first;
                SeasonList seasonList = (SeasonList) second;
                Intrinsics.checkNotNullParameter(mediaItemFullInfo, "$mediaItemFullInfo");
                Intrinsics.checkNotNullParameter(mediaView, "mediaView");
                Intrinsics.checkNotNullParameter(seasonList, "seasons");
                return new MediaItemDetails(mediaItemFullInfo, mediaView, seasonList, null);
        }
    }

    @Override
    public Single apply(Object value) {
        switch (variant) {
            // The store key supplies the query and limit, null goes in the third slot, and the
            // child-profile flag is read from the repository's profile provider at call time.
            case 1:
                SearchRepository searchRepository = (SearchRepository) captured;
                SearchRepository.StoreKey storeKey = (SearchRepository.StoreKey) value;
                Intrinsics.checkNotNullParameter(searchRepository, "this$0");
                Intrinsics.checkNotNullParameter(storeKey, "it");
                return searchRepository.getRemoteApi().groupSearch(storeKey.getQuery(), storeKey.getLimit(), null, searchRepository.getProfileProvider().isChildProfile());
            // Every variant other than 1 lands here. The Integer key is only null-checked, so
            // every key loads the same full age-level list.
            default:
                AgeLevelRepository ageLevelRepository = (AgeLevelRepository) captured;
                Integer key = (Integer) value;
                Intrinsics.checkNotNullParameter(ageLevelRepository, "this$0");
                Intrinsics.checkNotNullParameter(key, "it");
                return ageLevelRepository.api.getAgeLevels();
        }
    }
}
