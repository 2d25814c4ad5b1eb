package combiners;

import app.util4.Optional;

import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;

import io.reactivex.functions.Function3;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.PreviewDuration;

/**
 * Zip functions shared by the presenters.
 */
public final class Combiners {
    /** The channel preview's three requests (channel, its current programme, preview time) as one value. */
    public static final Function3<Channel, Optional<EpgData>, PreviewDuration, TvChannelDemoPresenter.ChannelData> CHANNEL_DATA =
            TvChannelDemoPresenter.ChannelData::new;

    /**
     * The profile screen's two requests as one value: (age levels, profile list) become the pair
     * (profile list, age levels) that the profile list consumer reads.
     */
    public static final io.reactivex.functions.BiFunction<ru.rt.video.app.networkdata.data.AgeLevelList, ru.rt.video.app.networkdata.data.ProfileListResponse, kotlin.Pair<ru.rt.video.app.networkdata.data.ProfileListResponse, ru.rt.video.app.networkdata.data.AgeLevelList>> COMBINE =
            (ageLevels, profiles) -> new kotlin.Pair<>(profiles, ageLevels);

    private Combiners() {
    }
}
