/*
 * Dialog with two buttons built on NotificationDialog: btnSee runs the given callback and then
 * dismisses the dialog, while btnCancel gets its click and focus handling from shared listener
 * classes. showProgressThenDismiss shows the horizontal progress bar and starts the dialog's
 * countdown.
 */
package app.service.filters;

import android.widget.ProgressBar;



import java.util.concurrent.TimeUnit;

import app.clicks.ViewClickDispatcher;
import app.leanback.presenter.BaseTvActivity;
import app.regions.FocusChangeListener;
import app.ui.click.ViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.tw.R;

import ui.notification.NotificationDialog;

import kotlin.Unit;

public final class TimeshiftDialog extends NotificationDialog {
    public static final int INITIAL_STATE;

    public TimeshiftDialog(BaseTvActivity activity, Function0<Unit> see) {
        super(activity);
        // The callback runs before dismiss, so it acts while the dialog is still showing.
        findViewById(R.id.btnSee).setOnClickListener(v -> { see.invoke(); dismiss(); });
        findViewById(R.id.btnCancel).setOnClickListener(new ViewClickDispatcher(this));
        findViewById(R.id.btnCancel).setOnFocusChangeListener(new FocusChangeListener(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.timeshift_dialog;
    }


    /**
     * TimeUnit turns 5 seconds into 5000 ms for the countdown length; the progress bar must be
     * visible before the countdown starts.
     */
    public final void showProgressThenDismiss() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.horizontalProgress);
        Intrinsics.checkNotNullExpressionValue(progressBar, "horizontalProgress");
        ViewExtensionsKt.setVisible(progressBar);
        // five seconds delay; the second delay argument keeps its default value
        NotificationDialog.startCountdown$default(this, TimeUnit.SECONDS.toMillis(5L), 0L, 2, null);
    }

    static {
        INITIAL_STATE = 0;
    }
}
