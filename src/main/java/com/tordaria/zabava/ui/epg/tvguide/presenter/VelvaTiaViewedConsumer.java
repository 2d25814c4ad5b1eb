package com.tordaria.zabava.ui.epg.tvguide.presenter;

import ru.rt.video.app.networkdata.data.VelvaTiaViewedResponse;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance. Only the fact that the mark went through matters, not the response.
 */
public final class VelvaTiaViewedConsumer<T> implements Consumer<VelvaTiaViewedResponse> {
    public static final VelvaTiaViewedConsumer INSTANCE = new VelvaTiaViewedConsumer();

    @Override
    public void accept(VelvaTiaViewedResponse response) {
        // The response needs no handling.
    }
}
