/*
 * Calls showMediaItemType on the presenter's purchase interactor with an item id, the item type
 * and the user rating from the captured info.
 */
package app.mediaitem2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaItemType;
import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

public final class UpdateRatingAction extends Lambda implements Function0 {
    public final MediaItemFullInfo innerMediaItemFullInfo;
    public final MediaItemDetailsPresenter presenter;

    public UpdateRatingAction(MediaItemFullInfo mediaItemFullInfo, MediaItemDetailsPresenter mediaItemDetailsPresenter) {
        super(0);
        this.innerMediaItemFullInfo = mediaItemFullInfo;
        this.presenter = mediaItemDetailsPresenter;
    }

    @Override
    public final Object invoke() {
        // Episodes use their series id, which may be null; other types use the presenter's
        // mediaItemId as read at invocation time.
        Integer number = this.innerMediaItemFullInfo.getType() == MediaItemType.EPISODE ? this.innerMediaItemFullInfo.getSeriesId() : Integer.valueOf(this.presenter.mediaItemId);
        this.presenter.purchaseInteractor.showMediaItemType(number, this.innerMediaItemFullInfo.getType(), this.innerMediaItemFullInfo.getRatings().getUser());
        return Unit.INSTANCE;
    }
}
