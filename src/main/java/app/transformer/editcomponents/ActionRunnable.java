package app.transformer.editcomponents;

import a8.e_2;

import com.tordaria.zabava.ui.service.transformer.editcomponents.view.EditTransformerFragment;

import jm.a_2;

/**
 * Every kind runs the same action. kind only picks the branch, and any value other than 0 or 1
 * takes the default branch.
 */
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final a_2 action;

    public ActionRunnable(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                a_2 action = this.action;
                int defaultPosition = EditTransformerFragment.DEFAULT_POSITION;
                e_2.k(action, "$action");
                action.invoke();
                break;
            case 1:
                a_2 tmp0 = this.action;
                e_2.k(tmp0, "$tmp0");
                tmp0.invoke();
                break;
            default:
                a_2 callback = this.action;
                e_2.k(callback, "$tmp0");
                callback.invoke();
                break;
        }
    }
}
