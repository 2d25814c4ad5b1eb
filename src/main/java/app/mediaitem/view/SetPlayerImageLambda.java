/*
 * Takes a bitmap and stores it as the previous-episode drawable in the media metadata of the
 * owning VodPlayerFragment's player glue. It then tells the glue its metadata changed and returns
 * Unit.
 */
package app.mediaitem.view;

import android.graphics.Bitmap;

import com.tordaria.zabava.ui.playback.vod.view.VodPlayerFragment;

import kotlin.jvm.functions.Function1;

import vodglue.VodPlayerGlue;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import player.MediaMetaData;

import kotlin.jvm.internal.Intrinsics;

public final class SetPlayerImageLambda extends Lambda implements Function1 {
    public final VodPlayerFragment this$0;

    public SetPlayerImageLambda(VodPlayerFragment vodPlayerFragment) {
        super(1);
        this.this$0 = vodPlayerFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "it");
        VodPlayerGlue mediaPlaybackGlue = this.this$0.playerGlue;
        // playerGlue must be set before this runs; otherwise an
        // UninitializedPropertyAccessException is thrown.
        if (mediaPlaybackGlue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerGlue");
            throw null;
        }
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        MediaMetaData metaData = mediaPlaybackGlue.mediaMetaData;
        // Without metadata the bitmap is dropped, but the change notice below is still sent.
        if (metaData != null) {
            metaData.setPrevEpisodeDrawable(bitmap);
        }
        mediaPlaybackGlue.notifyMetaDataChanged();
        return Unit.INSTANCE;
    }
}
