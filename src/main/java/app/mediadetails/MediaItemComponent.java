/*
 * Declares argument-free getters, each returning one dependency for the media-item details
 * feature, with the last returning the MediaItemView contract from this package. What a getter
 * yields is fixed by its declared return type and not by its name: getNavigationHistory yields a
 * ChannelApi, getSchedulers an RxSchedulers, and getMediaItemRouter a MediaItemView.
 */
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

public interface MediaItemComponent
{
    ChannelApi getNavigationHistory();

    HlsAnalyticsReporter getDownloadController();

    SearchApi getPurchaseController();

    AnalyticEventSender getAuthController();

    ContentApi getFavoritesController();

    LayoutCalculator getDetailsController();

    MediaPositionApi getSubscriptionController();

    ContentNavigator getPersonsController();

    ErrorMessageResolver getImageLoader();

    ContentRepository getRatingController();

    ResourceResolver getNavigator();

    ConfigProvider getResources();

    SessionStore getPlayerController();

    UiState getParentalController();

    RxSchedulers getSchedulers();

    AnalyticsSender getBillingController();

    MediaItemView getMediaItemRouter();
}
