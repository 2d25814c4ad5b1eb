/*
 * Serves two subscriber roles for an EPG reminder dialog, chosen by kind. On each periodic tick it
 * redraws the dialog with the EPG data the dialog already holds and ignores the tick value. On an
 * error it shows a short error toast in the dialog's activity and logs the throwable.
 */
package ui.notification;

import android.app.Activity;

import app.toast.ToastHelper;

import views.ViewInflater;

import ru.rt.video.app.tw.R;

import logging.Logger2;

import io.reactivex.functions.Consumer;

public final class EpgDataConsumer implements Consumer {
    // 0: periodic EPG refresh, otherwise: handles a failed EPG load
    public final int kind;
    public final EpgReminderDialog dialog;

    public EpgDataConsumer(EpgReminderDialog epgReminderDialog, int kind) {
        this.kind = kind;
        this.dialog = epgReminderDialog;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                EpgReminderDialog epgReminderDialog = this.dialog;
                // The cast fixes the precondition that kind 0 receives Long ticks; the value is
                // not used beyond that.
                Long tick = (Long) value;
                epgReminderDialog.showEpgData(epgReminderDialog.epgData);
                return;
            default:
                EpgReminderDialog epgReminderDialog2 = this.dialog;
                // For any nonzero kind the value must be a Throwable, or this cast throws.
                Throwable error = (Throwable) value;
                ToastHelper.ToastFactory toastFactory = ToastHelper.factory;
                Activity activity = epgReminderDialog2.baseActivity;
                String string = activity.getString(R.string.notification_load_epg_data_error);
                // The toast uses the short duration and is shown at once, before the error is
                // logged.
                toastFactory.error(activity, string, android.widget.Toast.LENGTH_SHORT, true).show();
                Logger2.INSTANCE.error(error);
                return;
        }
    }
}
