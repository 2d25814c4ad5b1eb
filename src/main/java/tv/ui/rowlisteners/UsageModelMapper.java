/*
 * Maps a MediaItem to the usage badge that MediaItemUiHelper builds from the item's usage model,
 * using the fragment's context.
 */
package tv.ui.rowlisteners;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.mediaitem.collection.view.MediaItemCollectionFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItem;

import app.ui.support.MediaItemUiHelper;

public final class UsageModelMapper extends Lambda implements Function1 {
    public final MediaItemCollectionFragment $fragment;

    public UsageModelMapper(MediaItemCollectionFragment mediaItemCollectionFragment) {
        super(1);
        this.$fragment = mediaItemCollectionFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Any other object type throws ClassCastException; a null item passes the cast and then
        // fails the check below.
        MediaItem it = (MediaItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        MediaItemCollectionFragment mediaItemCollectionFragment = this.$fragment;
        // requireContext throws if the fragment is not attached to a context, so the mapper must
        // only run while it is attached.
        Context requireContext = mediaItemCollectionFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return MediaItemUiHelper.createUsageBadge(requireContext, it.getUsageModel());
    }
}
