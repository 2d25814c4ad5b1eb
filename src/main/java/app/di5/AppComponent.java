/*
 * Lists eight getters, each returning one application-wide dependency. A getter's name does not
 * describe the type it returns, so callers should pick a getter by its return type.
 */
package app.di5;

import ru.rt.video.app.api.IRemoteApi;

import menu.MenuView;

import schedulers.RxSchedulers;

import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.MemoryPolicyHelper;
import app.util4.ResourceResolver;

import systeminfo.SystemInfoLoader;

public interface AppComponent {
    MemoryPolicyHelper getNavigator();
    SystemInfoLoader getAgeLevelProvider();
    CacheManager getProfileRepository();
    IRemoteApi getRemoteApi();
    MenuView getBillingGateway();
    ConfigProvider getDeviceInfo();
    RxSchedulers getAuthStorage();
    ResourceResolver getSettings();
}
