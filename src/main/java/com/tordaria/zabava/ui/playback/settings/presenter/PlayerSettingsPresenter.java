package com.tordaria.zabava.ui.playback.settings.presenter;

import app.player.settings.PlayerSettingAction;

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
}
