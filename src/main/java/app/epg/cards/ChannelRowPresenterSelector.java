/*
 * Chooses the leanback presenter for each item in a channel row: channel-with-EPG pairs and
 * group-name headers each map to one presenter instance shared by every call, and any other item
 * type gets null.
 */
package app.epg.cards;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;

public final class ChannelRowPresenterSelector extends PresenterSelector {
    public final ChannelEpgCardPresenter epgPresenter = new ChannelEpgCardPresenter();
    public final ChannelsGroupNamePresenter groupNamePresenter = new ChannelsGroupNamePresenter();

    @Override // androidx.leanback.widget.PresenterSelector
    public Presenter getPresenter(Object obj) {
        if (obj instanceof ChannelEpgDataPair) {
            return this.epgPresenter;
        }
        if (obj instanceof ChannelsGroupName) {
            return this.groupNamePresenter;
        }
        return null;
    }
}
