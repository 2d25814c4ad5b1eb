/*
 * Supplies the service config and Android platform objects to AppDependencies consumers from two
 * modules. The settings module provides the config, and the Android module provides the broadcast
 * manager, context and package info. Each getter checks for null again on every call, with no
 * caching.
 */
package app.component3;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Objects;

import app.di8.AppDependencies;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import tv.ConfigProvider;

import platform.AndroidApi;

import settings.SettingsApi;

public final class SystemComponent implements AppDependencies {
  public final AndroidApi androidModule;

  public final SettingsApi settingsModule;

  public SystemComponent(
      AndroidApi androidModuleParam, 
      SettingsApi settingsModuleParam, 
      SystemComponent.Builder builderParam) {
    this.androidModule = androidModuleParam;
    this.settingsModule = settingsModuleParam;
  }

  @Override
  public ConfigProvider getServiceConfig() {
    // Reads the same settings-module method that AppComponentImpl uses for getConfig, so both
    // components hand out whatever that method returns.
    return Objects.requireNonNull(settingsModule.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocalBroadcastManager getLocalBroadcastManager() {
    return Objects.requireNonNull(androidModule.localBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context getContext() {
    return Objects.requireNonNull(androidModule.context(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageInfo getPackageInfo() {
    // A null package info from the module throws NullPointerException here rather than reaching
    // the caller.
    return Objects.requireNonNull(androidModule.packageInfo(), "Cannot return null from a non-@Nullable component method");
  }

    /** Tag type of the constructor; callers pass null. */
    public static final class Builder {
        private Builder() {
        }
    }
}
