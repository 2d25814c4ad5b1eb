package ui.notification;

import android.view.View;
import android.widget.TextView;

import app.leanback.presenter.BaseTvActivity;
import io.reactivex.disposables.CompositeDisposable;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import schedulers.RxSchedulers;
import time.ServerTimeState;

/**
 * The reminder shown when a programme the user asked about is about to start: its name, how
 * soon it starts, and a button that opens it. ReminderQueue starts the countdown and refreshes the
 * programme data while the dialog is up (epgDisposables, disposed with the window).
 */
public final class EpgReminderDialog extends NotificationDialog {
    public final BaseTvActivity baseActivity;
    public final Target<?> target;
    public final RxSchedulers schedulers;
    public final CompositeDisposable epgDisposables = new CompositeDisposable();
    public Epg epgData;

    public EpgReminderDialog(BaseTvActivity baseActivity, Epg epg, Target<?> target, RxSchedulers schedulers) {
        super(baseActivity);
        this.baseActivity = baseActivity;
        this.target = target;
        this.schedulers = schedulers;
        this.epgData = epg;
        setOwnerActivity(baseActivity);
        UiKitButton watchButton = (UiKitButton) findViewById(R.id.leftButton);
        watchButton.setTitle(R.string.notification_video_shifting_action);
        watchButton.setOnClickListener(view -> openTarget());
        findViewById(R.id.rightButton).setVisibility(View.GONE);
        findViewById(R.id.notificationIcon).setVisibility(View.GONE);
        showEpgData(epg);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.push_notification_view;
    }

    /**
     * Shows the programme's name and how many minutes are left before it starts ("starting now"
     * once it has).
     */
    public final void showEpgData(Epg epg) {
        this.epgData = epg;
        ((TextView) findViewById(R.id.notificationTitle)).setText(epg.getName());
        long millisLeft = epg.getStartTime().getTime() - ServerTimeState.currentTimeMillis();
        int minutesLeft = (int) Math.max(0L, (millisLeft + 59999L) / 60000L);
        String remaining = minutesLeft == 0
                ? this.baseActivity.getString(R.string.notification_remaining_time_min_zero)
                : this.baseActivity.getResources().getQuantityString(R.plurals.notification_remaining_time, minutesLeft, minutesLeft);
        ((TextView) findViewById(R.id.notificationSubmessage)).setText(remaining);
    }

    /**
     * Opens what the reminder points at, then closes the reminder.
     */
    public final void openTarget() {
        if (this.target != null) {
            this.baseActivity.getRouter().openTarget(this.target);
        }
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.epgDisposables.dispose();
    }
}
