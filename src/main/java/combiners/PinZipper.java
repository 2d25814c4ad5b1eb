package combiners;

import java.util.List;

import app.util4.Optional;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Profile;

/**
 * Pairs the age levels (as their list) with the current profile, which may be absent, for the PIN
 * check of a profile switch.
 */
public final class PinZipper implements BiFunction<AgeLevelList, Optional<Profile>, Pair<List<AgeLevel>, Optional<Profile>>> {
    public static final PinZipper INSTANCE = new PinZipper();

    private PinZipper() {
    }

    @Override
    public Pair<List<AgeLevel>, Optional<Profile>> apply(AgeLevelList ageLevels, Optional<Profile> currentProfile) {
        return new Pair<>(ageLevels.getItems(), currentProfile);
    }
}
