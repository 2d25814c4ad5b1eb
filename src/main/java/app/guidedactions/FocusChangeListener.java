/*
 * Reacts to focus changes for two kinds of views, chosen by which constructor built the listener.
 * For a refill-account edit field it copies the typed text into the action's title when focus
 * leaves, then tells the stylist's listener. For a button from ButtonPresenterSelector it marks
 * the icon selected, stores the button's on-screen x position and the focused action on the
 * presenter, then notifies the presenter's action listener. The three Object fields hold each
 * constructor's arguments in order, and onFocusChange casts them back to those same types.
 */
package app.guidedactions;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.Action;

import app.tv.cards.ButtonPresenterSelector;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    // Selects which constructor's captured values onFocusChange works with.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * RefillAccountStylist.onBindViewHolder builds this for its edit field. The stylist itself is
     * kept so that its listener field is read when focus changes, not when the row is bound.
     */
    public FocusChangeListener(GuidedAction guidanceAction, AppCompatEditText appCompatEditText, RefillAccountStylist refillAccountStylist) {
        this.variant = 0;
        this.first = guidanceAction;
        this.second = appCompatEditText;
        this.third = refillAccountStylist;
    }

    public FocusChangeListener(ButtonPresenterSelector.ButtonViewHolder buttonViewHolder, ButtonPresenterSelector.ButtonPresenter buttonPresenter, Action action) {
        this.variant = 1;
        this.first = buttonViewHolder;
        this.second = buttonPresenter;
        this.third = action;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (this.variant) {
            case 0:
                GuidedAction guidanceAction = (GuidedAction) this.first;
                AppCompatEditText appCompatEditText = (AppCompatEditText) this.second;
                RefillAccountStylist refillAccountStylist = (RefillAccountStylist) this.third;
                Intrinsics.checkNotNullParameter(guidanceAction, "$action");
                Intrinsics.checkNotNullParameter(refillAccountStylist, "this$0");
                // Gaining focus does nothing. Only losing it commits, so the title and the
                // listener get the text as it stood when the user left the field.
                if (!z) {
                    guidanceAction.setTitle(String.valueOf(appCompatEditText.getText()));
                    RefillAccountStylist.ActionListener actionListener = refillAccountStylist.listener;
                    if (actionListener != null) {
                        actionListener.onActionTextChanged(guidanceAction);
                        return;
                    }
                    return;
                }
                return;
            default:
                ButtonPresenterSelector.ButtonViewHolder buttonViewHolder = (ButtonPresenterSelector.ButtonViewHolder) this.first;
                ButtonPresenterSelector.ButtonPresenter buttonPresenter = (ButtonPresenterSelector.ButtonPresenter) this.second;
                Action action = (Action) this.third;
                Intrinsics.checkNotNullParameter(buttonViewHolder, "$vh");
                Intrinsics.checkNotNullParameter(buttonPresenter, "this$0");
                Intrinsics.checkNotNullParameter(action, "$action");
                buttonViewHolder.icon.setSelected(z);
                // getLocationOnScreen fills the array as [x, y] and only x is kept. That x goes to
                // the listener on both focus gain and focus loss.
                int[] iArr = new int[2];
                buttonViewHolder.button.getLocationOnScreen(iArr);
                int i = iArr[0];
                // The presenter is updated before the listener runs, so onAction sees boundItem
                // and tintColor set on focus and cleared to null on blur.
                if (z) {
                    buttonPresenter.boundItem = action;
                    buttonPresenter.tintColor = Integer.valueOf(i);
                } else {
                    buttonPresenter.boundItem = null;
                    buttonPresenter.tintColor = null;
                }
                ButtonPresenterSelector.ButtonPresenter.ButtonActionListener buttonActionListener = buttonPresenter.actionListener;
                if (buttonActionListener != null) {
                    buttonActionListener.onAction(z, action, i);
                }
                return;
        }
    }
}
