/*
 * Handles the results of actions on a single profile for ProfileActionsPresenter, with the variant
 * selecting the callback. Variant 0 handles a profile switch result, 1 a switch failure, 2 a PIN
 * validation result, and any other value a generic failure. A successful switch hands the view a
 * RestartAppNavigation carrying the result's push message, and a validated PIN opens the profile
 * editor. An unsuccessful result of either kind is dropped without feedback.
 */
package app.profile.ui;

import app.profile.view.ProfileActionsView;
import app.ui.support.ErrorMessageResolver;

import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter;

import logging.Logger2;

import pin.PinValidationResult;
import pin.SwitchProfileResult;

import ru.rt.video.app.tw.R;

import io.reactivex.functions.Consumer;

public final class ProfileActionsConsumer implements Consumer {

    // Selects which of the presenter's callbacks this instance performs
    public final int variant;

    public final ProfileActionsPresenter presenter;

    public ProfileActionsConsumer(ProfileActionsPresenter profileActionsPresenter, int i) {
        this.variant = i;
        this.presenter = profileActionsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                ProfileActionsPresenter profileActionsPresenter = this.presenter;
                SwitchProfileResult switchProfileResult = (SwitchProfileResult) obj;
                // The push message may be null. In that case RestartAppNavigation opens the
                // default screen instead of relaunching through the splash activity.
                if (switchProfileResult.success) {
                    ((ProfileActionsView) profileActionsPresenter.getViewState()).navigate(new RestartAppNavigation(switchProfileResult.pushMessage));
                    return;
                }
                return;
            case 1:
                ProfileActionsPresenter profileActionsPresenter2 = this.presenter;
                Throwable th2 = (Throwable) obj;
                ((ProfileActionsView) profileActionsPresenter2.getViewState()).showError(profileActionsPresenter2.resourceResolver.getString(R.string.problem_to_switch_profile));
                Logger2.Companion.logErrorMessage(th2, ErrorMessageResolver.getErrorMessage$default(profileActionsPresenter2.router, th2, 0, 2));
                return;
            case 2:
                ProfileActionsPresenter profileActionsPresenter3 = this.presenter;
                PinValidationResult pinValidationResult = (PinValidationResult) obj;
                if (pinValidationResult.wasPinValidated) {
                    ((ProfileActionsView) profileActionsPresenter3.getViewState()).showEditProfile();
                    return;
                }
                return;
            default:
                ProfileActionsPresenter profileActionsPresenter4 = this.presenter;
                Throwable th3 = (Throwable) obj;
                ((ProfileActionsView) profileActionsPresenter4.getViewState()).showError(ErrorMessageResolver.getErrorMessage$default(profileActionsPresenter4.router, th3, 0, 2));
                Logger2.Companion.logErrorMessage(th3, ErrorMessageResolver.getErrorMessage$default(profileActionsPresenter4.router, th3, 0, 2));
                return;
        }
    }
}
