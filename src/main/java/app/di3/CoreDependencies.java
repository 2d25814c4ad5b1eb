/*
 * Lists the outside objects the network component needs; AppComponentImpl reads each through its
 * own small provider on every get(), and fails with NullPointerException when a getter returns
 * null.
 */
package app.di3;

import android.content.Context;
import android.net.ConnectivityManager;

import app.util4.CacheManager;
import tv.ConfigProvider;
import tv.ConnectionUtils;
import app.util4.MemoryManager;
import app.util4.MemoryPolicyHelper;
import app.util4.ResourceResolver;
import app.session2.SessionStore;

public interface CoreDependencies {
  ResourceResolver getResourceResolver();

  ConfigProvider getConfigProvider();

  Context getContext();

  CacheManager getCacheManager();

  SessionStore getCorePreferences();

  MemoryPolicyHelper getMemoryPolicyHelper();

  ConnectivityManager getConnectivityManager();

  MemoryManager getMemoryManager();

  ConnectionUtils getConnectionUtils();
}
