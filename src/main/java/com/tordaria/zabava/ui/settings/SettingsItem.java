/*
 * Pairs each settings entry with a title string and an icon drawable resource. The seven constants
 * keep their declared order in values() and ordinal().
 */
package com.tordaria.zabava.ui.settings;

import ru.rt.video.app.tw.R;

public enum SettingsItem {
    ACCOUNT_SETTINGS(R.string.account_settings, R.drawable.settings_account_settings),
    DEVICES(R.string.settings_devices, R.drawable.settings_devices),
    TERMS(R.string.settings_terms, R.drawable.settings_terms),
    LOGOUT(R.string.settings_logout, R.drawable.settings_exit),
    ACTIVATE_PROMOCODE(R.string.settings_activate_promocode, R.drawable.settings_activate_promocode),
    ACTIVATE_OTT_TV(R.string.settings_activate_ott_tv, R.drawable.settings_activate_ott_tv),
    CHANGE_REGION(R.string.settings_choose_region, R.drawable.settings_choose_region);

    private final int iconRes;
    private final int titleRes;

    /**
     * The title comes first in each constant's argument list even though iconRes is declared
     * first; swapping the arguments would swap icons and titles.
     */
    SettingsItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }
}
