/*
 * Extends the player API contract with getters for a feature's push handling, push analytics,
 * selection tracking and media-view routing.
 */
package app.di2;

import app.push.analytic.PushAnalyticsSender;
import app.selection.SelectionListener;

import push.MediaViewRouter;
import push.PushHandler;
import push.PushMessageListener;

public interface FeatureComponent extends player.PlayerApi {
    MediaViewRouter getFeatureRouter();

    PushHandler getFeatureApi();

    PushAnalyticsSender getFeatureKoinStore();

    SelectionListener getFeatureTracker();

    PushMessageListener getResponseNotificationManager();
}
