/*
 * Click handler for the channel demo fragment whose behaviour is picked by an integer action type
 * fixed at construction. Each branch reads the fragment's presenter or preview player controls at
 * click time, not at construction. Navigation goes through the presenter's view state, either as a
 * router action or as a channel info request. Branches that need a channel do nothing when the
 * presenter has no current channel.
 */
package app.preview;

import android.view.View;

import app.player.epg.PlayerControls;

import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;
import com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoFragment;

import tvdemo.ChannelNavigation;
import tvdemo.PurchaseOptionNavigation;

import java.util.ArrayList;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.PurchaseOption;

import collections.CollectionUtils;

public final class TvChannelDemoClickListener implements View.OnClickListener {
    /**
     * 0 resets the preview controls, 1 navigates to the current channel, 2 starts a purchase, and
     * any other value opens channel info.
     */
    public final int actionType;
    public final TvChannelDemoFragment fragment;

    public TvChannelDemoClickListener(TvChannelDemoFragment tvChannelDemoFragment, int actionType) {
        this.actionType = actionType;
        this.fragment = tvChannelDemoFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                // Reset the preview player controls
                PlayerControls previewPlayerGlue = this.fragment.getPreviewPlayerFragment().previewPlayerGlue;
                previewPlayerGlue.resetControls();
                return;
            }
            case 1: {
                TvChannelDemoPresenter presenter = this.fragment.getPresenter();
                Channel channel = presenter.currentChannel;
                if (channel != null) {
                    presenter.getViewState().applyUpdate(new ChannelNavigation(channel));
                }
                return;
            }
            case 2: {
                // Pause the preview and open the first purchase option of the channel
                PlayerControls previewPlayerGlue = this.fragment.getPreviewPlayerFragment().previewPlayerGlue;
                // Pausing and onBuyClicked happen even when no channel or purchase option is
                // found, so the preview stays paused in that case.
                previewPlayerGlue.onPause();
                TvChannelDemoPresenter presenter = this.fragment.getPresenter();
                presenter.onBuyClicked();
                Channel channel = presenter.currentChannel;
                if (channel != null) {
                    ArrayList<PurchaseOption> purchaseOptions = channel.getPurchaseOptions();
                    if (purchaseOptions != null) {
                        // Only the first purchase option is used; a null list or a missing first
                        // option leads to no navigation.
                        PurchaseOption option = CollectionUtils.firstOrNull(purchaseOptions);
                        if (option != null) {
                            presenter.getViewState().applyUpdate(new PurchaseOptionNavigation(option, presenter, channel));
                        }
                    }
                }
                return;
            }
            default: {
                TvChannelDemoPresenter presenter = this.fragment.getPresenter();
                Channel channel = presenter.currentChannel;
                if (channel != null) {
                    // Passes currentEpg as read at click time; only the channel is checked for
                    // null here.
                    presenter.getViewState().openChannelInfo(channel, presenter.currentEpg);
                }
                return;
            }
        }
    }
}
