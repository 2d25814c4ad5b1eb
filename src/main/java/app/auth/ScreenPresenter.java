/*
 * Declares what a screen presenter must offer: lifecycle hooks, binding a MediaItemView to a
 * channel group, opening media items, EPG entries and services, purchases, and a stored pending
 * action. The nested helper class fills in defaulted arguments by bit mask and forwards them to
 * the presenter, the same way the view helpers do.
 */
package app.auth;

import app.api.ChannelApi;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseParam;
import ru.rt.video.app.networkdata.data.Service;

public interface ScreenPresenter {
    void showProgress();

    void openMediaItem(MediaItemFullInfo mediaItemFullInfo, ScreenAuthAction screenAuthAction, boolean isTrailerPlacementEnabled);

    void performAction(ScreenAuthAction screenAction);

    void selectTab(int tabId);

    void setPendingAction(ScreenAuthAction screenAction);

    ScreenAuthAction getPendingAction();

    void refresh();

    void onBackPressed();

    void setProgressVisible(boolean isVisible);

    void onResume();

    void onPause();

    void openService(Service service);

    void retry();

    void showEpg(Channel channel, Epg epg);

    void selectSeason(int newSelection);

    void onDestroy();

    void reloadData();

    void purchase(PurchaseParam purchaseParam);

    void showMediaItemScreen(int mediaItemId, ScreenAuthAction action, boolean isTrailerPlacementEnabled);

    void setSelection(int tabId, int moduleId);

    void bindView(MediaItemView view, ChannelApi channelGroup, int index);

    void bindViewWithFilter(MediaItemView view, ChannelApi channelGroup, TargetHandler targetHandler, int index);

    void onViewReady();

    void openEpgAction(Channel channel, Epg epg, ScreenAuthAction action, boolean isTrailerPlacementEnabled);

    void onBack();

    void showServiceChannels(Service service, int[] filteredChannelIds);

    /** Settings of the sign-in flow this manager runs (which service the sign-in is for). */
    AuthorizationConfig getConfig();

    /** The profile the session runs under now; id -1 when none is chosen. */
    CurrentProfile getCurrentProfile();

    /**
     * Bits count the parameters after the presenter, starting from 1. In openEpgAction, channel is
     * bit 1, epg bit 2, the action bit 4 and the trailer flag bit 8.
     */
    public static final class ScreenPresenterDefaults {
        public static void openEpgAction(ScreenPresenter screenPresenter, Channel channel, Epg epg, ScreenAuthAction screenAuthAction, boolean isTrailerPlacementEnabled, int mask, Object marker) {
            if ((mask & 4) != 0) {
                screenAuthAction = ScreenAuthAction.SHOW_EPG_DETAILS_SCREEN;
            }
            // Example: mask 12 sends SHOW_EPG_DETAILS_SCREEN with trailer placement off.
            if ((mask & 8) != 0) {
                isTrailerPlacementEnabled = false;
            }
            screenPresenter.openEpgAction(channel, epg, screenAuthAction, isTrailerPlacementEnabled);
        }

        public static void showMediaItemScreen(ScreenPresenter screenPresenter, int mediaItemId, ScreenAuthAction screenAuthAction, boolean isTrailerPlacementEnabled, int mask, Object marker) {
            if ((mask & 2) != 0) {
                screenAuthAction = ScreenAuthAction.SHOW_MEDIA_ITEM_DETAILS_SCREEN;
            }
            // Unlike in openEpgAction, a defaulted trailer flag here is true. Mask 6 sends
            // SHOW_MEDIA_ITEM_DETAILS_SCREEN with trailer placement on.
            if ((mask & 4) != 0) {
                isTrailerPlacementEnabled = true;
            }
            screenPresenter.showMediaItemScreen(mediaItemId, screenAuthAction, isTrailerPlacementEnabled);
        }
    }
}
