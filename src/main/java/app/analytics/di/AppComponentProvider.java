/*
 * Lists the app-wide objects a dependency graph exposes, from Android Context and connectivity to
 * Gson, schedulers, memory and system-info loaders. Two getters return session types that differ
 * from their names: getCorePreferences gives SessionStore and getAnalyticManager gives
 * AppSessionStore.
 */
package app.analytics.di;

import android.content.Context;
import android.net.ConnectivityManager;

import api.interceptor.UserAgentInterceptor;

import app.storage.AppSessionStore;

import app.session2.SessionStore;

import app.util4.SignatureCheck;
import tv.ConfigProvider;
import app.util4.MemoryManager;
import app.util4.ResourceResolver;

import schedulers.RxSchedulers;

import com.google.gson.Gson;

import sysinfo.IpApiInteractor;
import systeminfo.SystemInfoLoader;

public interface AppComponentProvider {
    ConfigProvider getConfigProvider();

    Context getContext();

    SessionStore getCorePreferences();

    Gson getGson();

    ConnectivityManager getConnectivityManager();

    MemoryManager getMemoryManager();

    SystemInfoLoader getSystemInfoLoader();

    UserAgentInterceptor getApiConfig();

    SignatureCheck getAppSignatureInspector();

    IpApiInteractor getIpApiInteractor();

    AppSessionStore getAnalyticManager();

    RxSchedulers getRxSchedulers();

    ResourceResolver getResourceResolver();
}
