/*
 * Holds one media item and, when invoked with a ScreenPresenter, opens it through openMediaItem
 * with the show-content-rate auth action, returning Unit.
 */
package app.mediaitem2;

import app.auth.ScreenAuthAction;
import app.auth.ScreenPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

public final class ContentRateAction extends Lambda implements Function1 {
    public final MediaItemFullInfo innerMediaItemFullInfo;

    public ContentRateAction(MediaItemFullInfo mediaItemFullInfo) {
        super(1);
        this.innerMediaItemFullInfo = mediaItemFullInfo;
    }

    @Override
    public final Object invoke(Object object) {
        ScreenPresenter screenPresenter = (ScreenPresenter) object;
        // Unlike the collection actions, the whole info object goes to the presenter rather than
        // its id, and the flag is true.
        screenPresenter.openMediaItem(this.innerMediaItemFullInfo, ScreenAuthAction.SHOW_CONTENT_RATE, true);
        return Unit.INSTANCE;
    }
}
