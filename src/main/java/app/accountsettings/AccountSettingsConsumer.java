/*
 * Handles the three outcomes of a profile request for AccountSettingsPresenter, with mode choosing
 * the outcome. Mode 0 takes a Pair whose second item is AccountSettings. It stores the available
 * actions, email and phone on the presenter, shows them and builds the list of change actions.
 * Mode 1 logs a Throwable and shows its message, while mode 2 and every other mode ignore the
 * value and call loadProfile. The presenter's email and phone fields written here are later read
 * by the navigators and SettingsPairMapper in this package.
 */
package app.accountsettings;

import com.tordaria.zabava.ui.accountsettings.AccountSettingsChangeType;
import com.tordaria.zabava.ui.accountsettings.presenter.AccountSettingsPresenter;

import accountsettings.AccountSettingsView;

import java.util.ArrayList;
import java.util.List;

import ru.rt.video.app.networkdata.data.AccountSettings;

import app.util4.MaskedPhoneFormatter;

import logging.Logger2;

import app.ui.support.ErrorMessageResolver;

import kotlin.Pair;

import io.reactivex.functions.Consumer;

import collections.CollectionUtils;

public final class AccountSettingsConsumer implements Consumer {
    public final int mode;
    public final AccountSettingsPresenter presenter;

    public AccountSettingsConsumer(AccountSettingsPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0: {
                Pair pair = (Pair) value;
                AccountSettings result = (AccountSettings) pair.getSecond();
                // filterNotNull drops null entries before the set is built, and the set collapses
                // any duplicates.
                presenter.settingsActions = kotlin.collections.CollectionsKt.toSet(CollectionUtils.filterNotNull(result.getAvailableActions()));
                String email = result.getEmail();
                String phone = result.getPhone();
                // Nulls become empty strings, so after mode 0 runs the presenter fields hold no
                // null.
                presenter.email = email == null ? "" : email;
                presenter.phone = phone == null ? "" : phone;
                // The formatter runs only on a non-empty phone; an empty phone is shown as an
                // empty string.
                presenter.getViewState().showAccountInfo(presenter.phone.length() > 0 ? MaskedPhoneFormatter.DEFAULT.formatPhone(presenter.phone) : "", presenter.email);
                AccountSettingsView viewState = presenter.getViewState();
                // These flags test the raw values, so null and empty count alike as absent.
                boolean hasPhone = phone != null && phone.length() != 0;
                boolean hasEmail = email != null && email.length() != 0;
                List actions = new ArrayList();
                // Actions are added in order: phone, then email, then password. For example, no
                // phone and a non-empty email give ATTACH_PHONE, CHANGE_EMAIL, CHANGE_PASSWORD.
                if (hasPhone) {
                    List<?> changeActions = presenter.buildActions();
                    // With a phone present but an empty buildActions result, no phone entry is
                    // added at all.
                    if (!changeActions.isEmpty()) {
                        actions.add(AccountSettingsChangeType.CHANGE_PHONE);
                    }
                } else {
                    actions.add(AccountSettingsChangeType.ATTACH_PHONE);
                }
                if (hasEmail) {
                    actions.add(AccountSettingsChangeType.CHANGE_EMAIL);
                } else {
                    actions.add(AccountSettingsChangeType.ATTACH_EMAIL);
                }
                // password change is offered only while no phone is attached
                if (!hasPhone) {
                    actions.add(AccountSettingsChangeType.CHANGE_PASSWORD);
                }
                viewState.onActionsCreated(actions);
                return;
            }
            case 1: {
                Throwable error = (Throwable) value;
                Logger2.INSTANCE.e(error);
                presenter.getViewState().showError(ErrorMessageResolver.getErrorMessage(presenter.router, error, 0, 2));
                return;
            }
            case 2:
                presenter.loadProfile();
                return;
            default:
                presenter.loadProfile();
        }
    }
}
