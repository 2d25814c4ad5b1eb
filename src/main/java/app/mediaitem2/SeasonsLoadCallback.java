package app.mediaitem2;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.tv_media_item.presenter.MediaItemDetailsPresenter;

import timber.log.Timber;

/**
 * Error fallback of the media item screen's season loads. A season or episode list that fails to
 * load is logged and replaced by an empty list, so the item itself is still shown.
 */
public final class SeasonsLoadCallback implements Function<Throwable, SingleSource<List<?>>> {
    public final MediaItemDetailsPresenter presenter;
    public final int kind;

    public SeasonsLoadCallback(MediaItemDetailsPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public SingleSource<List<?>> apply(Throwable throwable) {
        Intrinsics.checkNotNullParameter(this.presenter, "this$0");
        Intrinsics.checkNotNullParameter(throwable, "it");
        Timber.Forest.e(throwable, "Seasons of the media item could not be loaded");
        return new SingleJust<List<?>>(EmptyList.INSTANCE);
    }
}
