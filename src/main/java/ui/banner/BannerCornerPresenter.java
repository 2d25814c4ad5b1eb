/*
 * Presents a shelf row of banners with rounded card corners and a timeout posted five seconds
 * after the row is bound or its state changes. Binding and each state change post a fresh timeout
 * on the row view's handler. Being selected and expanded, or the w flag set while the row is
 * selected, cancels the timeout. Unbinding cancels it before the superclass unbinds. When the
 * timeout fires, the posted ActionRunnable receives this presenter and the row holder.
 */
package ui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ShadowOverlayHelper;
import androidx.leanback.widget.ShelfRowPresenter;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import app.task.ActionRunnable;
import ru.rt.video.app.tw.R;

public final class BannerCornerPresenter extends ShelfRowPresenter {
    public static final long HIDE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(5L);
    public static final int ZERO_VALUE = 0;
    public final int cornerRadius;

    public BannerCornerPresenter(Context context, int i, float f) {
        super(i, false);
        Intrinsics.checkNotNullParameter(context, "context");
        this.w = f;
        // The radius is read once, in pixels, from R.dimen.banner_large_corner_radius.
        this.cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.banner_large_corner_radius);
    }

    @Override
    public ShadowOverlayHelper.Options G() {
        ShadowOverlayHelper.Options options = new ShadowOverlayHelper.Options();
        // Every card's shadow overlay uses the same corner radius read in the constructor.
        options.roundedCornerRadius(this.cornerRadius);
        return options;
    }

    @Override
    public void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object obj) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindRowViewHolder(holder, obj);
        scheduleTimeout(holder);
    }

    @Override
    public void w(RowPresenter.ViewHolder holder, boolean z) {
        super.w(holder, z);
        if (z && holder.isSelected()) {
            cancelTimeout(holder);
        } else {
            scheduleTimeout(holder);
        }
    }

    @Override
    public void onRowViewSelected(RowPresenter.ViewHolder holder, boolean z) {
        super.onRowViewSelected(holder, z);
        if (z && holder.isExpanded()) {
            cancelTimeout(holder);
        } else {
            scheduleTimeout(holder);
        }
    }

    @Override
    public void onUnbindRowViewHolder(RowPresenter.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Cancelling first leaves no timeout pending for a holder that is being unbound.
        cancelTimeout(holder);
        super.onUnbindRowViewHolder(holder);
    }

    // Replaces any pending timeout message of the row view with a new delayed one.
    public final void scheduleTimeout(RowPresenter.ViewHolder holder) {
        Handler handler = holder.view.getHandler();
        Boolean bool = null;
        if (handler != null) {
            // removeMessages matches on the what value only. Every pending timeout on this handler
            // is dropped, not just the one for this holder.
            handler.removeMessages(12648430);
            Message obtain = Message.obtain(handler, new ActionRunnable(this, holder));
            obtain.what = 12648430;
            bool = Boolean.valueOf(handler.sendMessageDelayed(obtain, HIDE_DELAY_MILLIS));
        }
        // getHandler returns null while the view is detached. In that case nothing is posted and
        // the miss is only logged.
        if (bool == null) {
            Logger2.INSTANCE.log("handler or view was null");
        }
    }

    public final void cancelTimeout(RowPresenter.ViewHolder holder) {
        Handler handler = holder.view.getHandler();
        if (handler != null) {
            handler.removeMessages(12648430);
        }
    }
}
