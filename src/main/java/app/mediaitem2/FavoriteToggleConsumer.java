/*
 * Rx consumer for the four callbacks of the favorite toggle, selected by kind: 0 and 2 run on
 * subscribe and set the cached favorite flag to false or true, swapping the favorite button; 1 and
 * any other value run on error for removal and addition. The subscribe paths and the add-error
 * path act only when the presenter's current info still has the captured media item id. The error
 * paths show a message unless the throwable is a ServerErrorException with error code 3.
 */
package app.mediaitem2;

import app.network.errors.ServerErrorException;

import io.reactivex.functions.Consumer;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

public final class FavoriteToggleConsumer implements Consumer {
    public final int kind;
    public final MediaItemDetailsPresenter presenter;
    public final int mediaItemId;

    public FavoriteToggleConsumer(MediaItemDetailsPresenter mediaItemDetailsPresenter, int n, int n2) {
        this.kind = n2;
        this.presenter = mediaItemDetailsPresenter;
        this.mediaItemId = n;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                int n = this.mediaItemId;
                MediaItemFullInfo info = mediaItemDetailsPresenter.state.getInfo();
                // Null info or another id skips the update, e.g. a request for item 42 ending
                // after the presenter's state moved to item 43.
                if (info != null && info.getId() == n) {
                    info.setFavorite(false);
                    mediaItemDetailsPresenter.getViewState().showFavoriteButton();
                }
                return;
            }
            case 1: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                int n = this.mediaItemId;
                Throwable throwable = (Throwable) object;
                // error code 3 is not reported to the user
                if (!(throwable instanceof ServerErrorException) || ((ServerErrorException) throwable).getErrorResponse().getErrorCode() != 3) {
                    // The router builds the text from the throwable, given the remove-failure
                    // string resource.
                    mediaItemDetailsPresenter.getViewState().showError(mediaItemDetailsPresenter.router.getErrorMessage(throwable, R.string.problem_to_remove_from_favorites));
                    MediaItemFullInfo info = mediaItemDetailsPresenter.state.getInfo();
                    if (info != null) {
                        // Restoring the mark is left to markFavoriteIfIdMatches, given the
                        // captured id and an action that shows the remove-failure text.
                        mediaItemDetailsPresenter.markFavoriteIfIdMatches(info, n, new RemoveFavoriteErrorAction(mediaItemDetailsPresenter));
                    }
                }
                return;
            }
            case 2: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                int n = this.mediaItemId;
                MediaItemFullInfo info = mediaItemDetailsPresenter.state.getInfo();
                if (info != null && info.getId() == n) {
                    info.setFavorite(true);
                    mediaItemDetailsPresenter.getViewState().hideFavoriteButton();
                }
                return;
            }
            default: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                int n = this.mediaItemId;
                Throwable throwable = (Throwable) object;
                // error code 3 is not reported to the user
                if (!(throwable instanceof ServerErrorException) || ((ServerErrorException) throwable).getErrorResponse().getErrorCode() != 3) {
                    mediaItemDetailsPresenter.getViewState().showError(mediaItemDetailsPresenter.router.getErrorMessage(throwable, R.string.problem_to_add_to_favorites));
                    MediaItemFullInfo info = mediaItemDetailsPresenter.state.getInfo();
                    // Undoes the optimistic mark of kind 2 and shows the button again; with error
                    // code 3 the item stays marked favorite.
                    if (info != null && info.getId() == n) {
                        info.setFavorite(false);
                        mediaItemDetailsPresenter.getViewState().showFavoriteButton();
                    }
                }
                return;
            }
        }
    }
}
