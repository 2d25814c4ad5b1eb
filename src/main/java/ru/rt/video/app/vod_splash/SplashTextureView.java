/*
 * TextureView that always takes the full width and height its parent's measure specs offer,
 * replacing whatever the default measure pass computed.
 */
package ru.rt.video.app.vod_splash;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public final class SplashTextureView extends TextureView {
    public SplashTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNull(context);
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Spec sizes are used whatever the spec mode, so an AT_MOST limit is treated as an exact
        // size.
        setMeasuredDimension(View.MeasureSpec.getSize(i), View.MeasureSpec.getSize(i2));
    }
}
