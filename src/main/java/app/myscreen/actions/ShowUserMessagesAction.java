package app.myscreen.actions;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;

import io.reactivex.functions.Consumer;
import myscreen.MyScreenView;

/**
 * Result handler of the guided step a child profile passes before its messages: kind 0 opens the
 * user's messages once the step reports back.
 */
public final class ShowUserMessagesAction implements Consumer {
    public final MyScreenPresenter presenter;
    public final int kind;

    public ShowUserMessagesAction(MyScreenPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (kind == 0) {
            ((MyScreenView) presenter.getViewState()).applyUpdate(OpenUserMessagesAction.INSTANCE);
        }
    }
}
