/*
 * Turns a scroll callback into a request for the next page of messages. Paging state comes from
 * the fragment's presenter, and loading resumes at the current loaded count.
 */
package ru.rt.video.app.user_messages.view;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.user_messages.presenter.UserMessagesPresenter;

import kotlinx.coroutines.Job;

import kotlin.Unit;

/* Loads the next page of up to 20 messages when no load is running and more messages remain. */
public final class LoadMoreAction extends Lambda<Unit> implements Function0<Unit> {
    public final UserMessagesFragment userMessagesFragment;

    public LoadMoreAction(UserMessagesFragment userMessagesFragment) {
        super(0);
        this.userMessagesFragment = userMessagesFragment;
    }

    @Override
    public Unit invoke() {
        UserMessagesPresenter presenter = this.userMessagesFragment.getPresenter();
        Job loadJob = presenter.getLoadingJob();
        // A page is requested only when an earlier loading job exists and has finished, so a load
        // already in progress is never started twice.
        if (loadJob != null && !loadJob.isActive()) {
            int offset = presenter.getLoadedCount();
            int totalCount = presenter.getTotalCount();
            if (offset < totalCount) {
                // The limit shrinks to what remains: 45 loaded of 50 gives loadMessages(45, 5).
                presenter.loadMessages(offset, Math.min(20, totalCount - offset));
            }
        }
        return Unit.INSTANCE;
    }
}
