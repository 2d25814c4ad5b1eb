/*
 * A no-argument function bound to a MyScreenPresenter; when called it has the presenter's view
 * apply OpenAccountSettingsAction, which opens account settings.
 */
package app.myscreen.actions;

import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import myscreen.MyScreenView;
import kotlin.Unit;

public final class ShowEmptyStateAction extends Lambda implements Function0 {
    public final MyScreenPresenter presenter;

    public ShowEmptyStateAction(MyScreenPresenter myScreenPresenter) {
        // Arity 0 matches Function0; the view is fetched only when invoke runs.
        super(0);
        this.presenter = myScreenPresenter;
    }

    @Override
    public Object invoke() {
        ((MyScreenView) this.presenter.getViewState()).applyUpdate(OpenAccountSettingsAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
