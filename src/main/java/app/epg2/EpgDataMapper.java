/*
 * An RxJava mapping function with two behaviours chosen by kind, each using the Optional captured
 * at construction. Kind 0 turns an incoming Optional genre into an Optional EpgData built from the
 * captured EPG. Any other kind pairs the captured profile with the incoming age-level list.
 */
package app.epg2;

import kotlin.Pair;

import io.reactivex.functions.Function;

import app.util4.Optional;
import app.util4.Optional;

import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;
import ru.rt.video.app.networkdata.data.EpgGenre;

import kotlin.jvm.internal.Intrinsics;

import app.toast.RxUtils;

public final class EpgDataMapper implements Function {
    // 0: build EPG data with its genre, otherwise: pair the current profile with the age levels
    public final int kind;
    public final Optional optional;

    public EpgDataMapper(Optional optional, int i) {
        this.kind = i;
        this.optional = optional;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Optional optional2 = (Optional) obj;
                Intrinsics.checkNotNullParameter(optional, "$optional");
                Intrinsics.checkNotNullParameter(optional2, "it");
                // The EPG comes from the captured Optional's getValue, and the genre comes from
                // the incoming Optional's get.
                return RxUtils.toOptional(new EpgData((Epg) ((Optional) optional).getValue(), (EpgGenre) optional2.get(), false));
            default:
                Optional optional3 = this.optional;
                AgeLevelList ageLevelList = (AgeLevelList) obj;
                Intrinsics.checkNotNullParameter(optional3, "$curProfileOptional");
                Intrinsics.checkNotNullParameter(ageLevelList, "ageLevelList");
                // The Pair's first element is what the captured Optional holds. obj must be an
                // AgeLevelList, or the cast throws ClassCastException.
                return new Pair<>(optional3.get(), ageLevelList);
        }
    }
}
