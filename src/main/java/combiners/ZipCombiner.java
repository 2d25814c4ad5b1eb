package combiners;

import io.reactivex.functions.BiFunction;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.Device;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.MediaPositionsResponse;

/**
 * Zips the recent media positions with the positions grouped by device into one pair: the
 * response's items first, the per-device map second.
 */
public final class ZipCombiner implements BiFunction<MediaPositionsResponse, Map<Device, List<MediaPosition>>, Pair<List<MediaPosition>, Map<Device, List<MediaPosition>>>> {
    public static final ZipCombiner COMBINER = new ZipCombiner();

    @Override
    public Pair<List<MediaPosition>, Map<Device, List<MediaPosition>>> apply(MediaPositionsResponse response, Map<Device, List<MediaPosition>> positionsByDevice) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(positionsByDevice, "positionsByDevice");
        return new Pair<>(response.getItems(), positionsByDevice);
    }
}
