package app.pushtoken;

import com.google.firebase.messaging.FirebaseMessaging;

import instanceid.FirebaseInstanceIdInternal;

import kotlin.jvm.internal.Intrinsics;

import runnables.TokenRunnable;

import tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Plays two roles. As a Continuation it runs after token deletion and requests a fresh token; as
 * an OnCompleteListener it passes that token to PushTokenSender.
 */
public final class PushTokenListener implements OnCompleteListener, Continuation {
    public final PushTokenSender repository;

    /**
     * variant is not stored. Both roles are always present, and which one runs depends on where
     * the instance is registered.
     */
    public PushTokenListener(PushTokenSender pushTokenSender, int variant) {
        this.repository = pushTokenSender;
    }

    @Override // tasks.Continuation
    public Object then(Task task) {
        PushTokenSender this$0 = this.repository;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        FirebaseInstanceIdInternal iid = firebaseMessaging.iid;
        Task tokenTask;
        // Takes the token from the instance-id path when present, otherwise fetches it on
        // Firebase's init executor.
        if (iid != null) {
            tokenTask = iid.getTokenTask();
        } else {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            firebaseMessaging.initExecutor.execute(new TokenRunnable(firebaseMessaging, taskCompletionSource, 0));
            tokenTask = taskCompletionSource.task;
        }
        return tokenTask.addOnCompleteListener(new PushTokenListener(this$0, 1));
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        PushTokenSender this$0 = this.repository;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A failed token task is dropped without retry or logging.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            this$0.onSelected((String) result);
        }
    }
}
