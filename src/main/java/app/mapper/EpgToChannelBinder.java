package app.mapper;

import app.toast.RxUtils;
import app.util4.Optional;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.TvDictionary;

/**
 * Joins a loaded value with the program captured at construction, chosen by kind:
 * 0: an optional channel to the pair (channel or null, program);
 * 1: a channel to the pair (channel, program);
 * 2: the TV dictionary to the optional genre of the program;
 * 3: a saved position to the optional media position of the program.
 */
public final class EpgToChannelBinder implements Function {
    public final Epg epg;
    public final int kind;

    public EpgToChannelBinder(Epg epg, int kind) {
        this.epg = epg;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return new Pair<>(((Optional<?>) obj).get(), this.epg);
            case 1:
                Intrinsics.checkNotNullParameter(obj, "channel");
                return new Pair<>((Channel) obj, this.epg);
            case 2:
                EpgGenre found = null;
                for (EpgGenre genre : ((TvDictionary) obj).getEpgGenres()) {
                    if (genre.getId() == this.epg.getGenre()) {
                        found = genre;
                        break;
                    }
                }
                return RxUtils.toOptional(found);
            default:
                MediaPositionData data = (MediaPositionData) obj;
                return RxUtils.toOptional(new MediaPosition(this.epg.getId(), ContentType.EPG, this.epg.getName(),
                        this.epg.getLogo(), data, null, this.epg, null));
        }
    }
}
