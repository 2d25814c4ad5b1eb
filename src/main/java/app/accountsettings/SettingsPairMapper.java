/*
 * Turns one new String into an (email, phone) Pair, filling the other slot from the presenter's
 * current fields.
 */
package app.accountsettings;

import com.tordaria.zabava.ui.accountsettings.presenter.AccountSettingsPresenter;

import kotlin.Pair;

import io.reactivex.functions.Function;

public final class SettingsPairMapper implements Function {
    public final int mode;
    public final AccountSettingsPresenter presenter;

    public SettingsPairMapper(AccountSettingsPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object object) {
        int i = mode;
        // Mode 0 puts the input first as the email; any other mode puts it second as the phone. A
        // non-String input throws ClassCastException.
        if (i == 0) {
            String email = (String) object;
            return new Pair(email, presenter.phone);
        }
        String phone = (String) object;
        return new Pair(presenter.email, phone);
    }
}
