package app.pushtoken;

import android.support.v4.media.StringBuilderFactory;

import app.cache.CallbackDispatcher;

import com.google.firebase.messaging.FirebaseMessaging;

import concurrent.NamedThreadFactory;

import ads.ErrorConsumer;

import deletion.DeleteTokenRunnable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Action;

import handlers.EmptyHandlers;

import java.util.Objects;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import maybe.MaybeFilter;

import app.karaoke3.ItemPredicate;

import push.MediaViewRouter;

import io.reactivex.SingleSource;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.PushToken;

import runnables.TokenRunnable;

import app.selection.SelectionListener;

import lazy.singletons.LazySingletons;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.Tasks;

import app.regex.StringUtils;

/**
 * Keeps the Firebase push token registered with the backend, sending each new token at most once
 * per pending or synced value.
 */
public final class PushTokenSender implements SelectionListener {
    public final IRemoteApi remoteApi;
    public final MediaViewRouter settings;

    public PushTokenSender(IRemoteApi remoteApi, MediaViewRouter settings) {
        this.remoteApi = remoteApi;
        this.settings = settings;
    }

    /**
     * Deletes the current token, then on the main thread asks for a new one, which reaches
     * onSelected through PushTokenListener.
     */
    @Override // app.selection.SelectionListener
    public void onDismiss() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Task deleteTask;
        if (messaging.iid != null) {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            messaging.initExecutor.execute(new DeleteTokenRunnable(messaging, taskCompletionSource));
            deleteTask = taskCompletionSource.task;
        } else if (messaging.getTokenWithoutTriggeringSync() == null) {
            deleteTask = Tasks.forResult(null);
        } else {
            TaskCompletionSource taskCompletionSource2 = new TaskCompletionSource<>();
            // A new single-thread executor is created on every call to run the deletion off the
            // main thread.
            Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"))
                    .execute(new TokenRunnable(messaging, taskCompletionSource2, 1));
            deleteTask = taskCompletionSource2.task;
        }
        PushTokenListener listener = new PushTokenListener(this, 0);
        // continueWith is called on TaskImpl, so this cast assumes every deleteTask above is a
        // TaskImpl.
        TaskImpl taskImpl = (TaskImpl) deleteTask;
        Objects.requireNonNull(taskImpl);
        taskImpl.continueWith(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override // app.selection.SelectionListener
    public void onSelected(String newToken) {
        String lastSyncedPushToken = this.settings.getLastSyncedPushToken();
        String lastUntredPushToken = this.settings.getLastUntreatedPushToken();
        // Sends only with a non-empty session and only when the token differs from both the last
        // synced one and the one still in flight. This stops duplicate uploads while a request is
        // pending.
        if (!StringUtils.isEmpty(this.settings.getSessionId()) && !Intrinsics.areEqual(lastSyncedPushToken, newToken) && !Intrinsics.areEqual(lastUntredPushToken, newToken)) {
            // Marked as untreated before subscribing, so a repeat call with the same token during
            // the request is skipped.
            this.settings.setLastUntreatedPushToken(newToken);
            SingleSource singleSource = this.remoteApi.pushFirebaseToken(new PushToken(newToken)).subscribeOn(LazySingletons.third);
            ItemPredicate predicate = ItemPredicate.isEnabled;
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, newToken);
            ErrorConsumer error = ErrorConsumer.PUSH_TOKEN_ERROR;
            Action action = EmptyHandlers.EMPTY_ACTION;
            MaybeCallbackObserver callbackObserver = new MaybeCallbackObserver<>(callbackDispatcher, error, action);
            Objects.requireNonNull(callbackObserver, "observer is null");
            try {
                // The result passes ItemPredicate.isEnabled before reaching CallbackDispatcher;
                // errors go to PUSH_TOKEN_ERROR.
                singleSource.subscribe(new MaybeFilter.FilterObserver<>(callbackObserver, predicate));
                return;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        }
        Logger2.Tree logger2 = Logger2.INSTANCE;
        StringBuilder message = StringBuilderFactory.newBuilder("send push token skipped: isSessionIdExists = ");
        message.append(!StringUtils.isEmpty(this.settings.getSessionId()));
        message.append(", newToken = ");
        message.append(newToken);
        message.append(", lastSyncedPushToken = ");
        message.append((Object) lastSyncedPushToken);
        message.append(", lastUntreatedPushToken = ");
        message.append(lastUntredPushToken);
        logger2.log(message.toString());
    }
}
