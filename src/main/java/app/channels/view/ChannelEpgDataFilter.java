/*
 * Singleton one-argument Kotlin function that returns Boolean true only for a ChannelEpgDataPair
 * argument and false for anything else, null included.
 */
package app.channels.view;

import ru.rt.video.app.networkdata.data.ChannelEpgDataPair;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ChannelEpgDataFilter extends Lambda implements Function1 {
    public static final ChannelEpgDataFilter INSTANCE = new ChannelEpgDataFilter();

    public ChannelEpgDataFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return obj instanceof ChannelEpgDataPair;
    }
}
