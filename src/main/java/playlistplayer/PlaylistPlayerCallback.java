/*
 * Callback for the playlist player's Rx streams, with the kind given to the constructor choosing
 * which event it handles. Kind 0 stores a playlist's item ids and loads the first one; kind 3
 * takes a loaded item, works out the next id, restarts the watch timer, picks an asset and updates
 * the view, and subscribes a kind 6 callback for the item's media view. Kinds 1 and 4 set the
 * favourite button when a removal or addition subscription starts, and kinds 2 and 5 undo that on
 * error. Any other kind, used as 6 here, shows the media view's first block as a see-also row.
 */
package playlistplayer;

import com.tordaria.zabava.ui.playback.playlist.presenter.PlaylistPlayerPresenter;

import app.network.errors.ServerErrorException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import moxy.MvpPresenter;

import player.MediaMetaData;

import ru.rt.video.app.networkdata.data.Asset;
import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.Playlist;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.tw.R;

import app.toast.RxUtils;

import app.seasons.view.SeasonsView;

import time.ServerTimeState;

import app.util4.ResourceResolver;

import app.util3.SharedUtilsKt;

public final class PlaylistPlayerCallback implements Consumer {
    public final int kind;
    public final PlaylistPlayerPresenter presenter;

    public PlaylistPlayerCallback(PlaylistPlayerPresenter playlistPlayerPresenter, int i) {
        this.kind = i;
        // The switch has only a default branch, so the presenter is stored for every kind.
        switch (i) {
            default:
                this.presenter = playlistPlayerPresenter;
                return;
        }
    }

    public final void accept(Object obj) {
        int i = this.kind;
        boolean z = false;
        switch (i) {
            case 0:
                PlaylistPlayerPresenter playlistPlayerPresenter = this.presenter;
                Playlist playlist = (Playlist) obj;
                Intrinsics.checkNotNullParameter((Object) playlistPlayerPresenter, "this$0");
                Iterable<MediaItem> items = playlist.getItems();
                // collectionSizeOrDefault uses the collection's size as the starting capacity, or
                // 10 for an iterable that is not a collection.
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (MediaItem id : items) {
                    arrayList.add(Integer.valueOf(id.getId()));
                }
                // These ids set the play order; kind 3 uses them later to find the next item.
                playlistPlayerPresenter.preloadPlaylistIds = (List) arrayList;
                Number number = (Integer) CollectionsKt.firstOrNull(playlistPlayerPresenter.preloadPlaylistIds);
                // An empty playlist has no first id, so nothing is loaded and the stored id list
                // stays empty.
                if (number != null) {
                    playlistPlayerPresenter.loadPlaylistItem(number.intValue());
                    return;
                }
                return;
            case 1:
                MvpPresenter mvpPresenter = this.presenter;
                Disposable disposable = (Disposable) obj;
                Intrinsics.checkNotNullParameter((Object) mvpPresenter, "this$0");
                ((SeasonsView) mvpPresenter.getViewState()).changeFavButtonCheckState(false);
                return;
            case 2:
                PlaylistPlayerPresenter playlistPlayerPresenter2 = this.presenter;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter((Object) playlistPlayerPresenter2, "this$0");
                // A ServerErrorException with error code 3 is ignored and the button stays
                // unchecked; any other error shows a message and checks the button again.
                if (!(th instanceof ServerErrorException) || ((ServerErrorException) th).getErrorResponse().getErrorCode() != 3) {
                    playlistPlayerPresenter2.getViewState().showErrorMessage(playlistPlayerPresenter2.errorMessageProvider.getErrorMessage(th, R.string.problem_to_remove_from_favorites));
                    playlistPlayerPresenter2.getViewState().changeFavButtonCheckState(true);
                    return;
                }
                return;
            case 3:
                PlaylistPlayerPresenter playlistPlayerPresenter3 = this.presenter;
                MediaItemFullInfo mediaItemFullInfo = (MediaItemFullInfo) obj;
                Intrinsics.checkNotNullParameter((Object) playlistPlayerPresenter3, "this$0");
                Intrinsics.checkNotNullExpressionValue(mediaItemFullInfo, "it");
                int id2 = mediaItemFullInfo.getId();
                // The media view loads separately: success goes to a kind 6 callback (the default
                // branch), failure is logged with this id.
                Disposable mediaViewDisposable = RxUtils.observeOnMaybe(playlistPlayerPresenter3.playlistInteractor.getMediaViewForItem(id2), playlistPlayerPresenter3.scheduler).subscribe(new PlaylistPlayerCallback(playlistPlayerPresenter3, 6), new MediaViewLoadErrorHandler(id2));
                // Adding the subscription to the presenter's disposables ties its lifetime to the
                // presenter's.
                playlistPlayerPresenter3.disposables.add(mediaViewDisposable);
                // Index of the next id, for example ids [5, 8, 9] and id 8 gives 1 + 1 = 2; an id
                // not in the list gives -1 + 1 = 0, so the first id counts as next.
                int indexOf = playlistPlayerPresenter3.preloadPlaylistIds.indexOf(mediaItemFullInfo.getId()) + 1;
                playlistPlayerPresenter3.mediaItem = mediaItemFullInfo;
                // With 2 and size 3 the next id is 9; for id 9 the index is 3, which is not below
                // the size 3, so there is no next item and null is stored.
                playlistPlayerPresenter3.mediaItemId = playlistPlayerPresenter3.preloadPlaylistIds.size() > indexOf ? (Integer) playlistPlayerPresenter3.preloadPlaylistIds.get(indexOf) : null;
                tv.WatchTimer openAccountSettingsAction = playlistPlayerPresenter3.watchTimer;
                // The elapsed time is cleared before reset and start, so the timer counts from
                // zero for the new item.
                openAccountSettingsAction.elapsedTime = 0L;
                Object unused = ServerTimeState.INSTANCE;
                openAccountSettingsAction.reset(); openAccountSettingsAction.start();
                playlistPlayerPresenter3.position = 0;
                // Prefers the first available content asset and falls back to the first available
                // preview asset only when there is none.
                Asset asset = (Asset) CollectionsKt.firstOrNull(SharedUtilsKt.getAvailableContentAssets(mediaItemFullInfo.getAssets()));
                if (asset == null) {
                    asset = mediaItemFullInfo.getFirstAvailablePreviewAsset();
                }
                if (asset != null) {
                    // Only the id and asset come from the constructor; title, subtitle, art and
                    // next episode id are set on the lines below.
                    MediaMetaData mediaMetaData = new MediaMetaData(mediaItemFullInfo.getId(), asset, false, null, null, null, null, false, null, null, null, null, null, null, 0L, 32764);
                    mediaMetaData.setMediaTitle(mediaItemFullInfo.getName());
                    mediaMetaData.setMediaSubTitle(mediaItemFullInfo.getOriginalName());
                    mediaMetaData.setAsset(asset);
                    mediaMetaData.setArtPath(mediaItemFullInfo.getLogo());
                    mediaMetaData.setNextEpisodeId(playlistPlayerPresenter3.mediaItemId);
                    // The last argument is true only when a next item id was found above.
                    playlistPlayerPresenter3.getViewState().updateMediaItemInfo(mediaItemFullInfo, mediaMetaData, playlistPlayerPresenter3.mediaItemId != null);
                    playlistPlayerPresenter3.getViewState().changeFavButtonCheckState(mediaItemFullInfo.isFavorite());
                    return;
                }
                // With no content or preview asset the item cannot play, so the error is logged,
                // shown, and the screen is closed.
                Logger2.INSTANCE.debug(Intrinsics.stringPlus("empty content assets in ", mediaItemFullInfo));
                playlistPlayerPresenter3.getViewState().showErrorCode(R.string.playback_error);
                playlistPlayerPresenter3.getViewState().close();
                return;
            case 4:
                MvpPresenter mvpPresenter2 = this.presenter;
                Disposable disposable2 = (Disposable) obj;
                Intrinsics.checkNotNullParameter((Object) mvpPresenter2, "this$0");
                ((SeasonsView) mvpPresenter2.getViewState()).changeFavButtonCheckState(true);
                return;
            case 5:
                PlaylistPlayerPresenter playlistPlayerPresenter4 = this.presenter;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter((Object) playlistPlayerPresenter4, "this$0");
                playlistPlayerPresenter4.getViewState().showErrorMessage(playlistPlayerPresenter4.errorMessageProvider.getErrorMessage(th2, R.string.problem_to_add_to_favorites));
                playlistPlayerPresenter4.getViewState().changeFavButtonCheckState(false);
                return;
            default:
                MvpPresenter mvpPresenter3 = this.presenter;
                MediaView mediaView = (MediaView) obj;
                Intrinsics.checkNotNullParameter((Object) mvpPresenter3, "this$0");
                // An empty block list gives null, which fails the instanceof check, so no row is
                // shown.
                Object firstBlock = CollectionsKt.firstOrNull(mediaView.getMediaBlocks());
                if (firstBlock instanceof MediaBlock) {
                    ((SeasonsView) mvpPresenter3.getViewState()).showSeeAlsoRow((MediaBlock) firstBlock);
                }
                return;
        }
    }
}
