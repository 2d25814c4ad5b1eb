/*
 * Click listener over an EditState; the kind given at construction chooses the callback. Kind 0
 * calls the state's no-argument action, and any other kind passes the clicked view's id to its
 * idAction. This mapping is the reverse of ActionClickListener, where kind 0 selects idAction.
 */
package app.purchase.transformer;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.transformer.state.TransformerState;

public final class StateClickListener implements View.OnClickListener {

    public final TransformerState.EditState state;
    public final int kind;

    public StateClickListener(TransformerState.EditState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
        {
                Intrinsics.checkNotNullParameter(state, "$state");
                state.action.invoke();
                break;}
        default:
        {
                TransformerState.EditState state2 = this.state;
                Intrinsics.checkNotNullParameter(state2, "$state");
                state2.idAction.invoke(v.getId());
            }}
    }
}
