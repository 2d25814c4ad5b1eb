/*
 * Applies the outcomes of profile editing to the ProfileSettingsView of EditProfilePresenter, with
 * the constructor's variant choosing the callback. Variant 0 handles an update failure, variant 1
 * a PIN change result, and any other value a successful profile patch. Each branch casts the
 * emitted object to the type it expects, so an instance attached to a stream of another type fails
 * with ClassCastException.
 */
package app.profile.ui;

import app.profile.view.ProfileSettingsView;

import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter;

import logging.Logger2;

import pin.PinChangeResult;

import ru.rt.video.app.networkdata.data.ProfilePatch;

import io.reactivex.functions.Consumer;

public final class EditProfileConsumer implements Consumer {

    // Selects which of the presenter's callbacks this instance performs
    public final int variant;

    public final EditProfilePresenter presenter;

    public EditProfileConsumer(EditProfilePresenter editProfilePresenter, int i) {
        this.variant = i;
        this.presenter = editProfilePresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                EditProfilePresenter editProfilePresenter = this.presenter;
                Throwable th2 = (Throwable) obj;
                ((ProfileSettingsView) editProfilePresenter.getViewState()).showError(th2.getMessage());
                Logger2.Companion.reportError(th2, "error updating profile ");
                return;
            case 1:
                EditProfilePresenter editProfilePresenter2 = this.presenter;
                PinChangeResult pinChangeResult = (PinChangeResult) obj;
                // Only a changed PIN notifies the view. A result whose PIN was not changed is
                // ignored.
                if (pinChangeResult.wasPinChanged) {
                    ((ProfileSettingsView) editProfilePresenter2.getViewState()).pinCodeChanged();
                    return;
                }
                return;
            default:
                EditProfilePresenter editProfilePresenter3 = this.presenter;
                ProfilePatch profilePatch = (ProfilePatch) obj;
                ProfileSettingsView profileSettingsView = (ProfileSettingsView) editProfilePresenter3.getViewState();
                // The view receives the whole patch object, not just a name string.
                profileSettingsView.updateProfileName(profilePatch);
                return;
        }
    }
}
