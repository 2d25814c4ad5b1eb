package app.certificates;

import en.b0_2;
import api.interceptor.ApiBalancerCallAdapterFactory;
import xa.j_2;

/**
 * Each getter must return non-null; the component's factories throw NullPointerException
 * otherwise.
 */
public interface CertificatesDependencies {
   j_2 getConfig();

   ApiBalancerCallAdapterFactory getUser();

   b0_2 getSettings();
}
