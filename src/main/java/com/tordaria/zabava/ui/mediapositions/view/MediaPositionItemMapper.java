/*
 * Kotlin one-argument function that maps a card item of MediaPositionListFragment to a tv.EpgItem
 * progress value: it looks up the item's media position in the fragment and converts it with the
 * fragment's context through ViewUtilsKt.toPlaybackProgress.
 */
package com.tordaria.zabava.ui.mediapositions.view;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import app.ui.support.ViewUtilsKt;

import ru.rt.video.app.networkdata.data.MediaPosition;

public final class MediaPositionItemMapper extends Lambda<tv.EpgItem> implements Function1<Object, tv.EpgItem> {
    /**
     * The fragment whose loaded positions and context the mapping uses.
     */
    public final MediaPositionListFragment this$0;

    public MediaPositionItemMapper(MediaPositionListFragment mediaPositionListFragment) {
        super(1);
        this.this$0 = mediaPositionListFragment;
    }

    @Override
    public tv.EpgItem invoke(Object obj) {
        MediaPositionListFragment fragment = this.this$0;
        // The card's position is looked up among the fragment's loaded positions
        // (null when the item has none).
        MediaPosition position = fragment.findMediaPosition(obj);
        // requireContext throws if the fragment is not attached, so this mapper may only run while
        // the fragment is attached.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A null position is passed on unchanged to toPlaybackProgress.
        return ViewUtilsKt.toPlaybackProgress(position, context);
    }
}
