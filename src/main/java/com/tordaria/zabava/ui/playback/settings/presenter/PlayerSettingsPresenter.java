package com.tordaria.zabava.ui.playback.settings.presenter;

import app.player.settings.PlayerSettingAction;
import app.player.settings.PlayerSettingValue;

import player.settings.PlayerSettingsView;

import app.analytic.data.ScreenAnalyticData;

import java.util.List;

import moxy.InjectViewState;

import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.collections.EmptyList;

@InjectViewState
public final class PlayerSettingsPresenter extends BaseMvpPresenter<PlayerSettingsView> {
    public List<? extends PlayerSettingAction> settings;
    public ScreenAnalyticData stateHolder;
    public PlayerSettingAction selectedSetting;
    /**
     * Starts with an empty settings list and empty analytics data, so neither field is null until
     * a caller replaces it.
     */
    public PlayerSettingsPresenter() {
        this.stateHolder = new ScreenAnalyticData.EmptyScreenData();
        this.settings = EmptyList.INSTANCE;
    }
    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.stateHolder;
    }

    /** Shows the list of settings, the one chosen last selected. */
    public final void updateSettingsActions() {
        getViewState().updatePlayerSettingsActions(settings, selectedSetting);
    }

    /** Opens the values of the setting with this id; an unknown id leaves the screen as it is. */
    public final void updateSettingValues(long settingId) {
        for (PlayerSettingAction setting : settings) {
            if (setting.getId() == settingId) {
                selectedSetting = setting;
                getViewState().updatePlayerSettingValuesActions(setting.getValues());
                return;
            }
        }
    }

    /**
     * Checks the value with this id in the open setting (the others of that setting are
     * unchecked), shows the values again and hands the changed setting to the player.
     */
    public final void updateSettingValueState(long valueId) {
        PlayerSettingAction setting = selectedSetting;
        if (setting == null) {
            return;
        }
        for (PlayerSettingValue value : setting.getValues()) {
            value.setChecked(value.getId() == valueId);
        }
        getViewState().updatePlayerSettingValuesActions(setting.getValues());
        getViewState().updatePlayerSettings(setting);
    }
}
