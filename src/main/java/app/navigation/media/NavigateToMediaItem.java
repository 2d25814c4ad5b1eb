/*
 * Function object that takes a screen router, passes the router and the captured item's id to
 * CardImageLoader's default loadImage helper, and then returns Unit.
 */
package app.navigation.media;

import app.ui.support.ScreenRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItem;

import ui.card2.CardImageLoader;

public final class NavigateToMediaItem extends Lambda implements Function1 {
    public final Object $item;

    public NavigateToMediaItem(Object obj) {
        super(1);
        this.$item = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ScreenRouter loadImage = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(loadImage, "$this$navigate");
        // The captured item must be a MediaItem; any other object fails this cast when the lambda
        // runs.
        CardImageLoader.DefaultImpls.loadImage$default(loadImage, ((MediaItem) this.$item).getId(), true, false, false, null, 28, null);
        return Unit.INSTANCE;
    }
}
