/*
 * Routes a dialog dismissal to one of two handlers, chosen by the constructor used: a push
 * dialog's close callback, or a one-argument function that receives the dismissed dialog
 * interface.
 */
package ui.notification;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DismissListener implements DialogInterface.OnDismissListener {
    // 0: runs the dialog's close callback, 1: passes the dialog to a wrapped action
    public final int kind;
    public final Object target;

    public DismissListener(Function1 action) {
        this.kind = 1;
        this.target = action;
    }

    public DismissListener(PushNotificationDialog pushNotificationDialog) {
        this.kind = 0;
        this.target = pushNotificationDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Any kind other than 0 takes the wrapped-function path, so a target that is not a
        // Function1 there throws a ClassCastException.
        switch (this.kind) {
            case 0:
                PushNotificationDialog pushNotificationDialog = (PushNotificationDialog) this.target;
                pushNotificationDialog.onCloseCallback.invoke();
                return;
            default:
                Function1 action = (Function1) this.target;
                action.invoke(dialogInterface);
                return;
        }
    }
}
