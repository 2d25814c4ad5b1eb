/*
 * Drives the second half of a push-token refresh for PushTokenSender. Used as a Continuation, it
 * runs after the token deletion, asks FirebaseMessaging for a fresh token and attaches another
 * listener to that task. Used as an OnCompleteListener, it passes a successful token string to the
 * sender's onSelected.
 */
package app.pushtoken;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PushTokenListener implements OnCompleteListener, Continuation {
    /**
     * The sender that finally receives the token; the same instance is handed on to the listener
     * created in then.
     */
    public final PushTokenSender repository;

    public PushTokenListener(PushTokenSender pushTokenSender, int variant) {
        this.repository = pushTokenSender;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        PushTokenSender this$0 = this.repository;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        Task iid = firebaseMessaging.getToken();
        Task tokenTask;
        // Firebase hands out the token through a task; a missing one (no task at all) is taken
        // as a failed task, which onComplete drops.
        if (iid != null) {
            tokenTask = iid;
        } else {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.setException(new IllegalStateException("No token task"));
            tokenTask = taskCompletionSource.getTask();
        }
        // addOnCompleteListener returns the same token task, which becomes the result value of the
        // continuation.
        return tokenTask.addOnCompleteListener(new PushTokenListener(this$0, 1));
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        PushTokenSender this$0 = this.repository;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Failed tasks, including the synthetic one built in then, end here without reaching the
        // sender.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            this$0.onSelected((String) result);
        }
    }
}
