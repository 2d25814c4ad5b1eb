/*
 * Builds the certificates cache from three values that a CertificatesDependencies supplies: a
 * Gson, an OkHttpClient and an ApiBalancerCallAdapterFactory. The constructor wraps each value in
 * a small factory that asks the dependencies again on every get(). It passes the three factories
 * to CertificatesApiFactory and memoizes that result with dagger.internal.DoubleCheck. It then
 * feeds the memoized provider to CertificatesCacheApiFactory, which is memoized as well.
 * getCertificates() is the only way out, so the API and the cache are created lazily on its first
 * call and reused after that.
 */
package app.certificates;

import certificates.CertificatesCacheApi;
import certificatesfactories.CertificatesApiFactory;
import certificatesfactories.CertificatesCacheApiFactory;
import certificatesmodule.CertificatesModule;
import okhttp3.OkHttpClient;
import api.interceptor.ApiBalancerCallAdapterFactory;
import java.util.Objects;
import javax.inject.Provider;
import ru.rt.video.app.certificates_core.api.ICertificatesApi;
import com.google.gson.Gson;

public final class CertificatesComponent implements CertificatesProvider {
   /**
    * The field names don't match the types: configProvider yields the Gson, settingsProvider the
    * OkHttpClient and userProvider the ApiBalancerCallAdapterFactory. These three are not
    * memoized.
    */
   public Provider<Gson> configProvider;
   public Provider<OkHttpClient> settingsProvider;
   public Provider<ApiBalancerCallAdapterFactory> userProvider;
   public Provider<ICertificatesApi> certificatesApiProvider;
   public Provider<CertificatesCacheApi> certificatesProvider;

   public CertificatesComponent(CertificatesModule module, CertificatesDependencies dependencies) {
      ConfigFactory configFactory = new ConfigFactory(dependencies);
      this.configProvider = configFactory;
      SettingsFactory settingsFactory = new SettingsFactory(dependencies);
      this.settingsProvider = settingsFactory;
      UserFactory userFactory = new UserFactory(dependencies);
      this.userProvider = userFactory;
      Provider certificatesApi = new CertificatesApiFactory(module, configFactory, settingsFactory, userFactory);
      Object uninitialized = null;
      // Wrapped in dagger.internal.DoubleCheck only when not already one, so the wrapper is never nested. The cache
      // factory below receives this wrapped provider, not the raw factory.
      if (!(certificatesApi instanceof dagger.internal.DoubleCheck)) {
         certificatesApi = dagger.internal.DoubleCheck.provider(certificatesApi);
      }
      this.certificatesApiProvider = certificatesApi;
      Provider certificates = new CertificatesCacheApiFactory(module, certificatesApi);
      // Memoized like the API above, so every getCertificates() call returns the single cache
      // instance created on the first call.
      this.certificatesProvider = !(certificates instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(certificates) : certificates;
   }

   @Override
   public CertificatesCacheApi getCertificates() {
      // The first call runs the whole chain set up in the constructor, so a null from any
      // dependency surfaces here as a NullPointerException.
      return (CertificatesCacheApi)this.certificatesProvider.get();
   }

   public static final class ConfigFactory implements Provider {
      public final CertificatesDependencies dependencies;

      public ConfigFactory(CertificatesDependencies dependencies) {
         this.dependencies = dependencies;
      }

      @Override
      public Object get() {
         Gson config = this.dependencies.getConfig();
         // Fails fast with a NullPointerException when the dependencies return null, instead of
         // passing null on to the API factory; the two factories below do the same with their own
         // values.
         Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
         return config;
      }
   }

   public static final class SettingsFactory implements Provider {
      public final CertificatesDependencies dependencies;

      public SettingsFactory(CertificatesDependencies dependencies) {
         this.dependencies = dependencies;
      }

      @Override
      public Object get() {
         OkHttpClient settings = this.dependencies.getSettings();
         Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable component method");
         return settings;
      }
   }

   public static final class UserFactory implements Provider {
      public final CertificatesDependencies dependencies;

      public UserFactory(CertificatesDependencies dependencies) {
         this.dependencies = dependencies;
      }

      @Override
      public Object get() {
         ApiBalancerCallAdapterFactory user = this.dependencies.getUser();
         Objects.requireNonNull(user, "Cannot return null from a non-@Nullable component method");
         return user;
      }
   }
}
