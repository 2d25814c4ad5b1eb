/*
 * Creates EPG reminder dialogs in the current activity and records each reminder in the settings
 * store. Only the first dialog created while no countdown runs is started: the reminderScheduled
 * flag is set when a countdown starts and cleared by ReminderDismissAction when a dialog is
 * dismissed. The animation duration is read lazily from resources and used as the delay before
 * that dismiss action posts its follow-up.
 */
package ui.notification;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.di.providers.ActivityHolder;
import app.leanback.presenter.BaseTvActivity;
import schedulers.RxSchedulers;
import app.ui.support.AppSettings;
import app.util3.SharedUtilsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.tw.R;

import io.reactivex.Observable;

import kotlin.Lazy;

import logging.Logger2;

public final class ReminderQueue {
    public final ActivityHolder activityProvider;
    public final Lazy animationDuration$delegate;
    public final AppSettings reminderRepository;
    public final RxSchedulers notificationSettings;
    /**
     * A plain field with no synchronization, read and written by addReminder and the dismiss
     * action.
     */
    public boolean reminderScheduled;

    public ReminderQueue(ActivityHolder activityHolder, AppSettings appSettings, RxSchedulers notificationSettings) {
        this.activityProvider = activityHolder;
        this.reminderRepository = appSettings;
        this.notificationSettings = notificationSettings;
        this.animationDuration$delegate = SharedUtilsKt.lazyUnsafe(new AnimationDuration());
    }

    public final void addReminder(Epg epg, Target<?> target) {
        // Without an activity nothing happens: no dialog is built and no reminder is stored.
        if (this.activityProvider.activity != null) {
            EpgReminderDialog epgReminderDialog = new EpgReminderDialog((BaseTvActivity) this.activityProvider.getActivity(), epg, target, this.notificationSettings);
            // Every dialog gets the dismiss action, so closing any reminder dialog clears the flag
            // and moves the stored set on.
            epgReminderDialog.setOnDismissListener(new DismissListener(new ReminderDismissAction(this)));
            // While a countdown is running, the new dialog is built but neither started nor shown
            // here, though its reminder is still stored below.
            if (!this.reminderScheduled) {
                this.reminderScheduled = true;
                // A 10000 ms countdown that ticks every 10 ms.
                epgReminderDialog.startCountdown(10000L, 10L);
                // Every 30 seconds the dialog redraws its EPG data. This subscription goes into
                // the dialog's epgDisposables, not the countdown set.
                epgReminderDialog.epgDisposables.add(Observable.interval(30L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new EpgDataConsumer(epgReminderDialog, 0), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            }
            // The store's result is only logged.
            boolean added = this.reminderRepository.addReminder(epg, target);
            Logger2.INSTANCE.log("Reminder " + epg.getName() + " add status to queue " + added);
        }
    }
    /**
     * Supplies the animation duration for the lazy field. It casts the current activity to
     * BaseTvActivity when first evaluated, so it needs an activity held at that moment.
     */
    public final class AnimationDuration extends Lambda<Long> implements Function0<Long> {
        public AnimationDuration() {
            super(0);
        }

        @Override
        public final Long invoke() {
            return Long.valueOf((long) ((BaseTvActivity) ReminderQueue.this.activityProvider.getActivity()).getResources().getInteger(R.integer.notification_dialog_animation_duration));
        }
    }
}
