// Stand-in for ExoPlayer's MediaPeriodQueue: the periods being played, reported to the analytics collector.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public final class MediaPeriodQueue {
    public final AnalyticsCollector analyticsCollector;

    public MediaPeriodQueue(AnalyticsCollector analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }
}
