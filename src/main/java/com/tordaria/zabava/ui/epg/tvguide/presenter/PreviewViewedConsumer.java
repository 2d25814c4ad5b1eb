/*
 * A stateless RxJava consumer that drops each preview-viewed response, for callers that need the
 * request made but not its result.
 */
package com.tordaria.zabava.ui.epg.tvguide.presenter;

import ru.rt.video.app.networkdata.data.PreviewViewedResponse;

import io.reactivex.functions.Consumer;

public final class PreviewViewedConsumer<T> implements Consumer<PreviewViewedResponse> {
    /**
     * One shared instance is enough because the consumer holds no state.
     */
    public static final PreviewViewedConsumer INSTANCE = new PreviewViewedConsumer();

    @Override
    public void accept(PreviewViewedResponse response) {
        // The response needs no handling.
    }
}
