// Stand-in for Google IMA's AdPodInfo: an ad's place in its pod.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getTotalAds();

    int getAdPosition();
}
