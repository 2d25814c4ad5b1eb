/*
 * Kotlin-style one-argument function that turns a media item into the usage badge made by
 * MediaItemUiHelper, using the context of the fragment it was built with.
 */
package app.mediaitem.filter2;

import android.content.Context;

import com.tordaria.zabava.ui.mediaitem.list.view.MediaItemListFragment;

import app.ui.support.MediaItemUiHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.MediaItem;

public final class UsageModelTitleProvider extends Lambda<tv.EpgItem> implements Function1<MediaItem, tv.EpgItem> {
    public final MediaItemListFragment fragment;

    public UsageModelTitleProvider(MediaItemListFragment fragment) {
        // Arity 1, matching Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public tv.EpgItem invoke(MediaItem obj) {
        MediaItem mediaItem = (MediaItem) obj;
        // A null item throws a NullPointerException here, before the fragment is touched.
        Intrinsics.checkNotNullParameter(mediaItem, "it");
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must be called only while it is.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return MediaItemUiHelper.createUsageBadge(requireContext, mediaItem.getUsageModel());
    }
}
