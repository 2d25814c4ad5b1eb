/*
 * Shows the remove-from-favorites failure message on the presenter's view; FavoriteToggleConsumer
 * hands it to markFavoriteIfIdMatches when a removal fails.
 */
package app.mediaitem2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

public final class RemoveFavoriteErrorAction extends Lambda implements Function0 {
    public final MediaItemDetailsPresenter presenter;

    public RemoveFavoriteErrorAction(MediaItemDetailsPresenter mediaItemDetailsPresenter) {
        super(0);
        this.presenter = mediaItemDetailsPresenter;
    }

    @Override
    public final Object invoke() {
        // The text comes straight from the resource resolver, with no message derived from the
        // throwable.
        this.presenter.getViewState().showError(this.presenter.resourceResolver.getString(R.string.problem_to_remove_from_favorites));
        return Unit.INSTANCE;
    }
}
