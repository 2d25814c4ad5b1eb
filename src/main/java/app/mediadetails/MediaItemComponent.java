package app.mediadetails;

import app.analytic.AnalyticEventSender;
import app.analytics.hls.HlsAnalyticsReporter;
import app.api.ChannelApi;
import app.favorites.ContentApi;
import app.mediaposition2.MediaPositionApi;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.UiState;

import content.ContentNavigator;

import schedulers.RxSchedulers;

import billing.AnalyticsSender;

import search.SearchApi;

import session.SessionStore;

import tv.ConfigProvider;
import app.util4.ResourceResolver;

import ui.card2.LayoutCalculator;

import content.ContentRepository;

/**
 * Dependencies exposed to the media item screen. The getter names do not describe what they
 * return, so rely on each declared return type when wiring or calling them.
 */
public interface MediaItemComponent
{
    ChannelApi getAuthController();

    HlsAnalyticsReporter getBillingController();

    SearchApi getDetailsController();

    AnalyticEventSender getDownloadController();

    ContentApi getImageLoader();

    LayoutCalculator getMediaItemRouter();

    MediaPositionApi getNavigationHistory();

    ContentNavigator getNavigator();

    ErrorMessageResolver getParentalController();

    ContentRepository getPersonsController();

    ResourceResolver getPlayerController();

    ConfigProvider getPurchaseController();

    SessionStore getRatingController();

    UiState getResources();

    RxSchedulers getSchedulers();

    AnalyticsSender getSubscriptionController();

    /**
     * Returns the MediaItemView that the screen reports its results to.
     */
    MediaItemView getViewModel();
}
