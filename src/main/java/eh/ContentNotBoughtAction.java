/*
 * Decides what happens when content turns out not to be bought: the flag given at construction
 * either shows a content error through the presenter or opens the full-screen details of the
 * captured media item on the presenter's view.
 */
package eh;

import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

import app.mediaitem.view.MediaItemView;

public final class ContentNotBoughtAction extends Lambda<Unit> implements Function0<Unit> {

    /**
     * When true, invoke shows the error and never the item details; the choice is fixed for the
     * life of this object.
     */
    public final boolean $isNeedCloseIfContentNotBought;
    public final MediaItemFullInfo $mediaItem;
    public final VodPlayerPresenter this$0;

    public ContentNotBoughtAction(boolean z, VodPlayerPresenter vodPlayerPresenter, MediaItemFullInfo mediaItemFullInfo) {
        super(0);
        this.$isNeedCloseIfContentNotBought = z;
        this.this$0 = vodPlayerPresenter;
        this.$mediaItem = mediaItemFullInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        if (this.$isNeedCloseIfContentNotBought) {
            this.this$0.showContentError(true);
        } else {
            MediaItemView mediaItemView = (MediaItemView) this.this$0.getViewState();
            MediaItemFullInfo mediaItemFullInfo = this.$mediaItem;
            // A null item fails here with an error naming mediaItem, before the view is called.
            Intrinsics.checkNotNullExpressionValue(mediaItemFullInfo, "mediaItem");
            mediaItemView.showMediaItemDetailsInFullScreen(mediaItemFullInfo);
        }
        return Unit.INSTANCE;
    }
}
