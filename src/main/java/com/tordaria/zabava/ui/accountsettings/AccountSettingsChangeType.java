/*
 * Lists the options for changing or attaching a phone, email or password. Each option pairs a
 * title string resource with an icon drawable. The change and attach variants of phone and of
 * email share the same icon.
 */
package com.tordaria.zabava.ui.accountsettings;

import ru.rt.video.app.tw.R;

public enum AccountSettingsChangeType {
    CHANGE_PHONE(R.string.account_settings_change_phone, R.drawable.account_settings_phone),
    CHANGE_EMAIL(R.string.account_settings_change_email, R.drawable.account_settings_email),
    CHANGE_PASSWORD(R.string.account_settings_change_password, R.drawable.account_settings_password),
    ATTACH_PHONE(R.string.account_settings_attach_phone, R.drawable.account_settings_phone),
    ATTACH_EMAIL(R.string.account_settings_attach_email, R.drawable.account_settings_email);
    
    private final int iconRes;
    private final int titleRes;

    /**
     * The title comes first and the icon second, which is the reverse of the field declaration
     * order.
     */
    AccountSettingsChangeType(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
