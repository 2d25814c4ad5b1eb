// Stand-in for Google IMA's Ad: the ad values this app reads.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    double getDuration();

    boolean isSkippable();

    double getSkipTimeOffset();

    AdPodInfo getAdPodInfo();
}
