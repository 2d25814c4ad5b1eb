/*
 * Navigation lambda that opens both the details screen and the VOD player for one media item in a
 * single step.
 */
package app.navigation.media;

import android.content.Intent;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.mediaitem.details.MediaItemDetailsActivity;
import com.tordaria.zabava.ui.playback.VodPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItem;

public final class OpenDetailsAndPlayer extends Lambda implements Function1 {
    public final Object $item;

    public OpenDetailsAndPlayer(Object obj) {
        super(1);
        this.$item = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both checks throw if the router or the captured item is null, before any activity
        // starts.
        ScreenRouter navigate = (ScreenRouter) obj;
        Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
        MediaItem mediaItem = (MediaItem) this.$item;
        Intrinsics.checkNotNullParameter(mediaItem, "item");
        // startActivities stacks the intents in array order with the last one on top. The player
        // therefore shows first, and backing out of it lands on the details screen for the same
        // id.
        navigate.getActivity().startActivities(new Intent[]{MediaItemDetailsActivity.Companion.createIntent(mediaItem.getId(), false, false, false, navigate.context),
                VodPlayerActivity.Companion.createIntent(mediaItem.getId(), navigate.context)});
        return Unit.INSTANCE;
    }
}
