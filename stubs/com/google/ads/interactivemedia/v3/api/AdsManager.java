// Stand-in for Google IMA's AdsManager: the calls this app makes on a loaded ads manager.
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {
    void skip();
}
