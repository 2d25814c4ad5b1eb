// Stand-in for Google IMA's AdErrorEvent: carries an AdError to the error listeners.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    Object getUserRequestContext();

    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
