package com.tordaria.zabava.ui.mediapositions.view;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import app.ui.support.ViewUtilsKt;

import ru.rt.video.app.networkdata.data.MediaPosition;

public final class MediaPositionItemMapper extends Lambda implements Function1 {
    public final MediaPositionListFragment this$0;

    public MediaPositionItemMapper(MediaPositionListFragment mediaPositionListFragment) {
        super(1);
        this.this$0 = mediaPositionListFragment;
    }

    @Override
    public Object invoke(Object obj) {
        MediaPositionListFragment fragment = this.this$0;
        // Reading the static field makes sure the fragment class is initialised
        int initMarker = MediaPositionListFragment.INIT_MARKER;
        MediaPosition position = fragment.findMediaPosition(obj);
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        return ViewUtilsKt.toPlaybackProgress(position, context);
    }
}
