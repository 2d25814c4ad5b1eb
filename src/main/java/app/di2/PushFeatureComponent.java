package app.di2;

import app.push.analytic.PushAnalyticsSender;
import app.selection.SelectionListener;

import push.PushHandler;
import push.PushMessageListener;

/**
 * What the push feature graph hands out: the message listener, the push handler, the analytics
 * sender and the token sender (as a selection listener).
 */
public interface PushFeatureComponent {
    PushMessageListener getFeatureRouter();

    PushHandler getFeatureApi();

    PushAnalyticsSender getFeatureStore();

    SelectionListener getFeatureTracker();
}
