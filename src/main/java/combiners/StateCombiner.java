package combiners;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;

import java.util.ArrayList;
import java.util.List;

import app.epg.ChannelEpgPair;
import app.util4.Optional;
import io.reactivex.functions.Function6;
import kotlin.Pair;
import mycollection.MyCollectionResult;
import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.RemindersList;
import ru.rt.video.app.networkdata.data.TvDictionary;

/**
 * Joins the six first requests of the TV guide (dictionary, channels with their current program,
 * the favourite collection, the reminders, the current profile and the age levels) into the data
 * the guide needs; only the programs of the favourite collection are kept.
 */
public final class StateCombiner implements Function6<Object, Object, Object, Object, Object, Object, EpgPresenter.MinimalNeededData> {
    public static final StateCombiner INSTANCE = new StateCombiner();

    private StateCombiner() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public EpgPresenter.MinimalNeededData apply(Object dictionary, Object channelEpgPairs, Object favorites, Object reminders, Object profile, Object ageLevels) {
        List<Epg> favoriteEpgs = new ArrayList<>();
        for (Object item : ((MyCollectionResult) favorites).items) {
            if (item instanceof Epg) {
                favoriteEpgs.add((Epg) item);
            }
        }
        return new EpgPresenter.MinimalNeededData((TvDictionary) dictionary, (List<ChannelEpgPair>) channelEpgPairs, favoriteEpgs,
                (RemindersList) reminders, new Pair<>((Optional<Profile>) profile, (AgeLevelList) ageLevels));
    }
}
