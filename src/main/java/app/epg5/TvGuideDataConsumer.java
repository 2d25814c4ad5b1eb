/*
 * Handles a loaded triple of channel list, TV dictionary and theme for the guide screen. On every
 * call it shows the channels and selects the theme on the presenter. If updateThemes is set it
 * also redraws the theme filters from the dictionary, and if openChannel is set it reloads
 * programmes for the presenter's current channel.
 */
package app.epg5;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ChannelTheme;
import ru.rt.video.app.networkdata.data.TvDictionary;

public final class TvGuideDataConsumer implements Consumer {

    /**
     * Both flags are fixed per instance, so one consumer always takes the same optional steps.
     */
    public final boolean updateThemes;
    public final boolean openChannel;

    public TvGuideDataConsumer(EpgPresenter presenter,
                               boolean updateThemes,
                               boolean openChannel) {

        this.presenter = presenter;
        this.updateThemes = updateThemes;
        this.openChannel = openChannel;
    }

    public final EpgPresenter presenter;

    @Override
    public void accept(Object tuple) {
        boolean updateThemes = this.updateThemes;
        boolean openChannel = this.openChannel;

        Triple result = (Triple) tuple;

        Intrinsics.checkNotNullParameter(presenter, "this$0");

        // The triple must hold an ArrayList, a TvDictionary and a ChannelTheme in that order;
        // other types throw ClassCastException.
        ArrayList channels = (ArrayList) result.component1();
        TvDictionary dictionary = (TvDictionary) result.component2();
        ChannelTheme tvGuideTheme = (ChannelTheme) result.component3();

        presenter.getViewState().showChannels(channels);

        if (updateThemes) {
            presenter.getViewState().showFilters(dictionary.getChannelsThemes());
        }

        // The theme is selected on every call, even when updateThemes is false and the filters are
        // not redrawn.
        presenter.selectChannelTheme(tvGuideTheme);

        if (openChannel) {
            Channel channel = presenter.currentChannel;

            // With openChannel true but no current channel, nothing is loaded; otherwise the load
            // is asked with true as its second argument.
            if (channel != null) {
                presenter.loadEpgForChannel(channel, true);
            }
        }
    }
}
