/*
 * Keeps the Firebase push token in step with the server. onDismiss removes any stored token and,
 * once that task finishes, lets PushTokenListener fetch a new one on the main thread and feed it
 * back into onSelected. onSelected uploads a token only when a session id exists and the token
 * matches neither the last synced nor the pending one, recording it as pending before the upload.
 * The settings object doubles as PushPreferences, where both tokens are kept between calls.
 */
package app.pushtoken;

import app.push.PushPreferences;

import app.cache.CallbackDispatcher;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Tasks;

import ads.ErrorConsumer;

import com.google.android.gms.tasks.TaskExecutors;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Action;

import handlers.EmptyHandlers;

import java.util.Objects;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;
import io.reactivex.internal.operators.maybe.MaybeFilterSingle;

import app.karaoke3.ItemPredicate;

import push.MediaViewRouter;

import io.reactivex.SingleSource;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.PushToken;

import java.util.concurrent.Executor;

import app.selection.SelectionListener;

import lazy.singletons.LazySingletons;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Tasks;

import app.regex.StringUtils;

public final class PushTokenSender implements SelectionListener {
    public final IRemoteApi remoteApi;
    /**
     * Typed as MediaViewRouter but cast to PushPreferences in onSelected, so the instance passed
     * in must be a PushPreferences or that method throws ClassCastException.
     */
    public final MediaViewRouter settings;

    public PushTokenSender(IRemoteApi remoteApi, MediaViewRouter settings) {
        this.remoteApi = remoteApi;
        this.settings = settings;
    }

    @Override // app.selection.SelectionListener
    public void onDismiss() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Task deleteTask;
        if (messaging.getTokenWithoutTriggeringSync() != null) {
            // A stored token is deleted; Firebase runs the deletion off the main thread and
            // completes the task when the token is gone.
            deleteTask = messaging.deleteToken();
        } else {
            // With no stored token there is nothing to delete.
            deleteTask = Tasks.forResult(null);
        }
        // Either way the new token is asked for only after the
        // deletion task has completed, so the old token cannot
        // come back as the "new" one.
        //
        //
        //
        PushTokenListener listener = new PushTokenListener(this, 0);
        // The listener runs as the continuation of the deletion, on the main thread.
        //
        Task taskImpl = deleteTask;
        Objects.requireNonNull(taskImpl);
        taskImpl.continueWith(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override // app.selection.SelectionListener
    public void onSelected(String newToken) {
        String lastSyncedPushToken = ((PushPreferences) this.settings).getLastPushToken();
        String lastUntredPushToken = ((PushPreferences) this.settings).getUntreatedPushToken();
        // Example: with a session id set, last synced "A" and pending "B", a new "C" is uploaded,
        // while "A" or "B" is skipped and logged; an empty session id skips every token.
        if (!StringUtils.isEmpty(this.settings.getSessionId()) && !Intrinsics.areEqual(lastSyncedPushToken, newToken) && !Intrinsics.areEqual(lastUntredPushToken, newToken)) {
            ((PushPreferences) this.settings).setUntreatedPushToken(newToken);
            SingleSource singleSource = this.remoteApi.pushFirebaseToken(new PushToken(newToken)).subscribeOn(LazySingletons.third);
            ItemPredicate predicate = ItemPredicate.isEnabled;
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, newToken);
            ErrorConsumer error = ErrorConsumer.PUSH_TOKEN_ERROR;
            Action action = EmptyHandlers.EMPTY_ACTION;
            MaybeCallbackObserver callbackObserver = new MaybeCallbackObserver<>(callbackDispatcher, error, action);
            Objects.requireNonNull(callbackObserver, "observer is null");
            try {
                // The upload result is filtered by ItemPredicate.isEnabled: passing values go to a
                // CallbackDispatcher bound to this sender and the token, errors go to
                // PUSH_TOKEN_ERROR, and a filtered-out value ends in EMPTY_ACTION.
                new MaybeFilterSingle<>(singleSource, predicate).subscribe(callbackObserver);
                return;
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // Fatal errors are rethrown as they are; any other throwable is wrapped as the
                // cause of a NullPointerException.
                Exceptions.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        }
        // Reached only when the upload is skipped; the log records each of the three conditions so
        // the reason can be read back.
        Logger2.Tree logger2 = Logger2.INSTANCE;
        StringBuilder message = new StringBuilder("send push token skipped: isSessionIdExists = ");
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
