package ui.notification;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Click listener of a notification's left (target) button: runs the button action and closes the
 * dialog when the action reports that it was handled.
 */
public final class LeftButtonClickListener implements View.OnClickListener {
    public final Function0<Boolean> action;
    public final PushNotificationDialog dialog;

    public LeftButtonClickListener(Function0<Boolean> action, PushNotificationDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null result counts as not handled, so the dialog stays open.
        if (Boolean.TRUE.equals(action.invoke())) {
            dialog.dismiss();
        }
    }
}
