/*
 * Base class for translucent, top-aligned notification dialogs. Subclasses supply a layout, and
 * the constructor inflates it and sizes the window to full width and content height.
 * startCountdown sets the progress bar's maximum to the duration, subscribes a
 * CountdownTickConsumer to a main-thread interval stream and shows the dialog. That subscription
 * lives in the shared disposables set, which is disposed when time runs out or the dialog leaves
 * its window. D-pad key events are forwarded to the owning TV activity when there is one.
 */
package ui.notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ProgressBar;

import app.cache.ErrorLogger;
import app.leanback.presenter.BaseTvActivity;
import app.ui.support.DpadKeyDispatcher;
import app.ui.utils.UiUtilsKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.internal.functions.Functions;

import ru.rt.video.app.tw.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

public abstract class NotificationDialog extends Dialog {
    public static final int DEFAULT_ANIMATION_MODE = 0;

    public abstract int getLayoutResId();

    public NotificationDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // getLayoutResId runs inside the base constructor, before subclass fields are assigned, so
        // overrides must return a constant and not read subclass state.
        setContentView(getLayoutResId());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            window.setLayout(-1, -2);
            window.setWindowAnimations(R.style.NotificationDialogAnimationStyle);
        }
    }

    /**
     * Default-argument bridge: bit 1 of mask replaces the duration with 10000 ms and bit 2
     * replaces the tick interval with 10 ms. For example, mask 3 calls startCountdown(10000, 10).
     */
    public static void startCountdown$default(NotificationDialog notificationDialog, long durationMs, long tickIntervalMs, int mask, Object marker) {
        if ((mask & 1) != 0) {
            durationMs = 10000;
        }
        if ((mask & 2) != 0) {
            tickIntervalMs = 10;
        }
        notificationDialog.startCountdown(durationMs, tickIntervalMs);
    }

    public final void startCountdown(long durationMs, long tickIntervalMs) {
        ((ProgressBar) findViewById(R.id.horizontalProgress)).setMax((int) durationMs);
        UiUtilsKt.addDisposable(Observable.interval(tickIntervalMs, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownTickConsumer(tickIntervalMs, durationMs, this), ErrorLogger.TIMER_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer()), this.disposables);
        show();
    }

    /**
     * A disposed CompositeDisposable disposes anything added afterwards, so a countdown started
     * after dismissal stops at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than the D-pad keep the default dialog handling.
        if (!DpadKeyDispatcher.INSTANCE.isDpadKey(keyCode)) {
            return super.onKeyDown(keyCode, event);
        }
        Activity ownerActivity = getOwnerActivity();
        BaseTvActivity baseActivity = ownerActivity instanceof BaseTvActivity ? (BaseTvActivity) ownerActivity : null;
        // With no TV activity as owner, the D-pad event is consumed here and goes no further.
        if (baseActivity == null) {
            return true;
        }
        return baseActivity.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!DpadKeyDispatcher.INSTANCE.isDpadKey(keyCode)) {
            return super.onKeyUp(keyCode, event);
        }
        Activity ownerActivity = getOwnerActivity();
        BaseTvActivity baseActivity = ownerActivity instanceof BaseTvActivity ? (BaseTvActivity) ownerActivity : null;
        if (baseActivity == null) {
            return true;
        }
        return baseActivity.onKeyUp(keyCode, event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends any running countdown when the window goes away, so ticks never touch a detached
        // dialog.
        this.disposables.dispose();
    }
}
