/*
 * Handles both outcomes of a region-change request for ChangeRegionGuidedStepPresenter, with one
 * class serving as the success or the error callback depending on type. On success it refreshes
 * the region repository, clears the settings manager's cached element and routes to the MY screen;
 * on error it logs the throwable and shows a resolved message as a toast.
 */
package changeregion;

import kotlin.jvm.internal.Intrinsics;

import com.tordaria.zabava.ui.chooseregion.view.ChangeRegionGuidedStepPresenter;

import io.reactivex.functions.Consumer;

import logging.Logger2;

import ru.rt.video.app.networkdata.data.ServerResponse;

import app.ui.support.ErrorMessageResolver;

public final class ChangeRegionResultConsumer implements Consumer {
    // 0 handles a successful region change, any other value handles an error
    public final int type;
    public final ChangeRegionGuidedStepPresenter presenter;

    public ChangeRegionResultConsumer(ChangeRegionGuidedStepPresenter changeRegionGuidedStepPresenter, int i) {
        this.type = i;
        this.presenter = changeRegionGuidedStepPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ChangeRegionGuidedStepPresenter changeRegionGuidedStepPresenter = this.presenter;
                ServerResponse response = (ServerResponse) obj;
                Intrinsics.checkNotNullParameter(changeRegionGuidedStepPresenter, "this$0");
                changeRegionGuidedStepPresenter.regionRepository.refresh();
                changeRegionGuidedStepPresenter.settingsManager.cache.element = null;
                ((ChangeRegionGuidedStepView) changeRegionGuidedStepPresenter.getViewState()).applyUpdate(NavigateToMyScreenAction.INSTANCE);
                return;
            default:
                ChangeRegionGuidedStepPresenter changeRegionGuidedStepPresenter2 = this.presenter;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(changeRegionGuidedStepPresenter2, "this$0");
                Logger2.log.e(error);
                String message = ErrorMessageResolver.getErrorMessageDefault(changeRegionGuidedStepPresenter2.errorHandler, error, 0, 2);
                // Error toasts use SkipStrategy, so this message is lost if no view is attached at
                // this moment.
                changeRegionGuidedStepPresenter2.getViewState().showErrorToast(message);
                return;
        }
    }
}
