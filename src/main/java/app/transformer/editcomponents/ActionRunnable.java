/*
 * Adapts a Kotlin no-argument function to Runnable: run() checks that the stored action is
 * non-null and invokes it, whichever kind was given.
 */
package app.transformer.editcomponents;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.service.transformer.editcomponents.view.EditTransformerFragment;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Function0 action;

    public ActionRunnable(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        // Every branch does the same thing and invokes action once; kind only picks the branch, so
        // any value, including ones other than 0 and 1, behaves alike. A null action throws here,
        // not in the constructor.
        switch (this.kind) {
            case 0:
                int defaultPosition = EditTransformerFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(action, "$action");
                action.invoke();
                break;
            case 1:
                Function0 tmp0 = this.action;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke();
                break;
            default:
                Function0 callback = this.action;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke();
                break;
        }
    }
}
