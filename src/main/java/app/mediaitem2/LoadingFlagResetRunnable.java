/*
 * Rx action that clears the presenter's blockMapper busy flag; both favorite toggle chains run it
 * in doFinally, so the next toggle can start after success, error or disposal.
 */
package app.mediaitem2;

import io.reactivex.functions.Action;

import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

public final class LoadingFlagResetRunnable implements Action {
    public final int kind;
    public final MediaItemDetailsPresenter presenter;

    public LoadingFlagResetRunnable(MediaItemDetailsPresenter mediaItemDetailsPresenter, int n) {
        this.kind = n;
        this.presenter = mediaItemDetailsPresenter;
    }

    @Override
    public final void run() {
        // Both kinds do the same: FavoriteToggleAction passes 0 on removal and 1 on addition.
        switch (this.kind) {
            case 0: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                mediaItemDetailsPresenter.blockMapper.enabled = false;
                return;
            }
            default: {
                MediaItemDetailsPresenter mediaItemDetailsPresenter = this.presenter;
                mediaItemDetailsPresenter.blockMapper.enabled = false;
                return;
            }
        }
    }
}
