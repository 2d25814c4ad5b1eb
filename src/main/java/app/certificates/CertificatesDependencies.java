/*
 * Supplies the Gson, OkHttpClient and ApiBalancerCallAdapterFactory from which the certificates
 * component builds its API.
 */
package app.certificates;

import okhttp3.OkHttpClient;
import api.interceptor.ApiBalancerCallAdapterFactory;
import com.google.gson.Gson;

public interface CertificatesDependencies {
   Gson getConfig();

   ApiBalancerCallAdapterFactory getUser();

   OkHttpClient getSettings();
}
