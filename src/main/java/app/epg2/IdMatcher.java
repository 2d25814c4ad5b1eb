/*
 * An RxJava mapping function that looks up one id, fixed at construction, in an incoming value.
 * Kind 0 scans a channel list, and any other kind scans the dictionary's EPG genres. Each path
 * hands the first item with that id to RxUtils.toOptional.
 */
package app.epg2;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.EpgGenre;
import ru.rt.video.app.networkdata.data.TvDictionary;

import kotlin.jvm.internal.Intrinsics;

import app.toast.RxUtils;

public final class IdMatcher implements Function {
    // 0: find the channel with the id, otherwise: find the EPG genre with the id
    public final int kind;
    public final int id;

    /**
     * The arguments are the id first and the kind second, the reverse of the field assignment
     * order.
     */
    public IdMatcher(int i, int i2) {
        this.kind = i2;
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                int i = this.id;
                List<Channel> list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "channel");
                Object found = null;
                // The first channel with a matching id wins. When none matches, found stays null
                // and is still passed to toOptional.
                for (Channel channel : list) {
                    if (channel.getId() == i) {
                        found = channel;
                        break;
                    }
                }
                return RxUtils.toOptional(found);
            default:
                int i2 = this.id;
                TvDictionary tvDictionary = (TvDictionary) obj;
                Intrinsics.checkNotNullParameter(tvDictionary, "dict");
                Object found2 = null;
                Iterator<EpgGenre> it2 = tvDictionary.getEpgGenres().iterator();
                // As with channels, the scan stops at the first genre whose id matches.
                while (it2.hasNext()) {
                    EpgGenre next2 = it2.next();
                    if (next2.getId() == i2) {
                        found2 = next2;
                        break;
                    }
                }
                return RxUtils.toOptional(found2);
        }
    }
}
