/*
 * Kotlin one-argument callback that receives a loaded Bitmap and sets it as the poster on the
 * fragment's tvPlayerGlue. The field is read on each call, so the glue must be assigned before the
 * bitmap arrives; while it is null, invoke throws Kotlin's uninitialized-property exception.
 */
package app.player.viewstate;

import android.graphics.Bitmap;

import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment;

import app.player.epg.ExtendedPlayerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PlayerGlueLogoLoader extends Lambda<Unit> implements Function1<Bitmap, Unit> {
    public final TvChannelFragment fragment;

    public PlayerGlueLogoLoader(TvChannelFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Bitmap p1) {
        Intrinsics.checkNotNullParameter((Bitmap)p1, "it");
        ExtendedPlayerView playerGlue = this.fragment.tvPlayerGlue;
        if(playerGlue != null) {
            playerGlue.setPoster(((Bitmap)p1));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvPlayerGlue");
        throw null;
    }
}
