/*
 * Turns a clicked position in the EPG channel list into a channel selection: it looks the channel
 * up in the fragment's channel adapter and, if one is found, passes both parts of the pair to the
 * presenter's onChannelSelected with false as the last argument.
 */
package com.tordaria.zabava.ui.epg.tvguide.view;

import kotlin.jvm.internal.Intrinsics;

import app.epg6.ChannelEpgAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;

import kotlin.Unit;

public final class EpgChannelClickHandler extends Lambda implements Function1 {
    public final EpgFragment epgFragment;

    public EpgChannelClickHandler(EpgFragment fragment) {
        super(1);
        this.epgFragment = fragment;
    }

    @Override
    public Object invoke(Object integer) {
        int position = ((Number) integer).intValue();

        Object obj;

        ChannelEpgAdapter channelEpgAdapter = this.epgFragment.channelsAdapter;
        if (channelEpgAdapter != null) {
            obj = channelEpgAdapter.findChannelAt(position);
        } else {
            // The adapter is assigned after construction, so a click that arrives before it is set
            // throws instead of being ignored.
            Intrinsics.throwUninitializedPropertyAccessException("channelsAdapter");
            throw null;
        }

        ChannelEpgDataPair pair = (ChannelEpgDataPair) obj;

        // A position with no channel selects nothing.
        if (pair != null) {

            epgFragment.getPresenter().onChannelSelected(pair.component1(), pair.component2(), false);

        }

        return Unit.INSTANCE;
    }

}
