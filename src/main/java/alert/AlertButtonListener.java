/*
 * Click handler for an alert screen's buttons. The kind fixed at construction decides whether a
 * click finishes the activity with CANCEL or with PROCEED.
 */
package alert;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tordaria.zabava.alert.AlertActivity;
import com.tordaria.zabava.alert.AlertResult;

public final class AlertButtonListener implements View.OnClickListener {
    /**
     * Only 0 means cancel. Every other value, not just 1, finishes with PROCEED.
     */
    public final int kind;
    public final AlertActivity activity;

    public AlertButtonListener(AlertActivity alertActivity, int i) {
        this.kind = i;
        this.activity = alertActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertActivity alertActivity = this.activity;
                Intrinsics.checkNotNullParameter(alertActivity, "this$0");
                // finishWithResult is the only thing a click does, so the listener keeps no state
                // beyond the activity and the kind.
                alertActivity.finishWithResult(AlertResult.CANCEL);
                return;
            default:
                AlertActivity alertActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(alertActivity2, "this$0");
                alertActivity2.finishWithResult(AlertResult.PROCEED);
                return;
        }
    }
}
