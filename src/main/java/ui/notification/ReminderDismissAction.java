/*
 * Runs when a reminder dialog is dismissed. It clears the queue's scheduled flag and reads the
 * stored reminder set. If the set is not empty, it removes the set's first element and posts an
 * ActionRunnable with the rest, delayed by the animation duration. The set is then written back to
 * the repository.
 */
package ui.notification;

import android.os.Handler;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.task.ActionRunnable;

import kotlin.Unit;

import collections.CollectionUtils;

public final class ReminderDismissAction extends Lambda implements Function1 {
    public final ReminderQueue $queue;

    public ReminderDismissAction(ReminderQueue reminderQueue) {
        super(1);
        this.$queue = reminderQueue;
    }

    @Override
    public Object invoke(Object dialogInterface) {
        // Clearing the flag lets the next addReminder start a countdown again.
        this.$queue.reminderScheduled = false;
        LinkedHashSet set = (LinkedHashSet) this.$queue.reminderRepository.getReminders().get();
        if (!set.isEmpty()) {
            set.remove(CollectionUtils.first(set));
            // The delay is the dialog animation duration from resources, computed on first use
            // through the queue's lazy field.
            new Handler().postDelayed(new ActionRunnable(set, this.$queue), ((Number) this.$queue.animationDuration$delegate.getValue()).longValue());
        }
        // The set is written back even when it was empty, so the stored value always matches what
        // was read and changed here.
        this.$queue.reminderRepository.getReminders().set(set);
        return Unit.INSTANCE;
    }
}
