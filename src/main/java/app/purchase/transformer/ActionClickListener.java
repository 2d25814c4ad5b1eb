/*
 * Click listener over a SaveState; the kind given at construction chooses the callback. Kind 0
 * passes the clicked view's id to the state's idAction, and any other kind calls its no-argument
 * action. This lets buttons that need the view id and buttons that don't share one class, with
 * kind alone deciding which callback runs.
 */
package app.purchase.transformer;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.transformer.state.TransformerState;

public final class ActionClickListener implements View.OnClickListener {

    public final TransformerState.SaveState state;
    public final int kind;

    public ActionClickListener(TransformerState.SaveState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
        {
                Intrinsics.checkNotNullParameter(state, "$state");
                state.idAction.invoke(v.getId());
                break;}
        default:
        {
                TransformerState.SaveState state2 = this.state;
                Intrinsics.checkNotNullParameter(state2, "$state");
                state2.action.invoke();
            }}
    }
}
