/*
 * Lists the feature-level dependencies. It inherits everything in data.DataApi and adds eleven
 * getters, each returning one feature service. As in AppComponent, getter names do not match the
 * returned types.
 */
package app.di5;

import app.epg.ChannelEpgRepository;

import app.errors.ErrorResponseSource;

import app.favorites.ContentApi;

import app.karaoke2.KaraokeSource;

import app.mediaposition2.MediaPositionApi;

import menu.MenuApi;

import mycollection.MyCollectionApi;

import devices.DeviceList;

import search.SearchApi;

import content.ContentRepository;

import services.ServiceInteractor;

/**
 * Code that needs a feature service should go by the getter's return type, not its name:
 * getPinFeature, for example, returns a ChannelEpgRepository.
 */
public interface FeatureComponent extends data.DataApi {
    ErrorResponseSource getSearchFeature();
    ServiceInteractor getPlayerFeature();
    ContentApi getParentalFeature();
    ContentRepository getPurchaseFeature();
    DeviceList getEpgFeature();
    MenuApi getSettingsFeature();
    ChannelEpgRepository getPinFeature();
    KaraokeSource getChannelFeature();
    MediaPositionApi getVodFeature();
    MyCollectionApi getProfileFeature();
    SearchApi getNotificationFeature();
}
