/*
 * Callback that takes a PlaybackErrorType, checks only that it is not null, and asks the
 * presenter's view to move focus onto its actions.
 */
package app.ui.callbacks;

import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter;

import app.ui.support.PlaybackErrorType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ShowSwitchDeviceProgressAction extends Lambda implements Function1 {
    public final SwitchDevicePresenter presenter;

    public ShowSwitchDeviceProgressAction(SwitchDevicePresenter switchDevicePresenter) {
        super(1);
        this.presenter = switchDevicePresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((PlaybackErrorType) obj, "it");
        // The error type's value is otherwise unused, so every non-null input has the same effect.
        presenter.getViewState().requestFocusOnActions();
        return Unit.INSTANCE;
    }
}
