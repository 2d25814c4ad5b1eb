/*
 * RxJava mapping function that combines a list captured at construction with the stream's emitted
 * value. The variant chooses which response type apply() expects and what it returns, and both the
 * list and the emitted value are null-checked before use.
 */
package app.mapping;

import kotlin.jvm.internal.Intrinsics;

import app.epg2.EpgRepository;

import java.util.List;

import ru.rt.video.app.networkdata.data.EpgResponse;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.MediaPositionsResponse;

import io.reactivex.internal.operators.single.SingleJust;

import kotlin.Pair;

import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {
    // Selects the mapping done in apply()
    public final int variant;
    /**
     * Holds devices, channels, or seasons and episodes, depending on the variant; it is never
     * modified here.
     */
    public final List list;

    /**
     * Variant 0 pairs media positions with devices, 1 pairs channels with EPG items, and any other
     * value builds SingleJust.
     */
    public ResponseMapper(List list, int variant) {
        this.variant = variant;
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                List devices = this.list;
                // The cast fails with ClassCastException if the emitted value does not match the
                // variant, for example when variant 0 receives an EpgResponse.
                MediaPositionsResponse mediaPositionsResponse = (MediaPositionsResponse) obj;
                Intrinsics.checkNotNullParameter(devices, "$devices");
                Intrinsics.checkNotNullParameter(mediaPositionsResponse, "it");
                return new Pair<>(mediaPositionsResponse, devices);

            case 1:
                List channels = this.list;
                EpgResponse epgResponse = (EpgResponse) obj;
                int i = EpgRepository.ZERO;
                Intrinsics.checkNotNullParameter(channels, "$channels");
                Intrinsics.checkNotNullParameter(epgResponse, "it");
                // The channel list comes first in this Pair, the reverse of variant 0, where the
                // response comes first.
                return new Pair<>(channels, epgResponse.getItems());

            default:
                List seasonsAndEpisodes = this.list;
                MediaItemFullInfo mediaItemFullInfo = (MediaItemFullInfo) obj;
                Intrinsics.checkNotNullParameter(seasonsAndEpisodes, "$seasonsAndEpisodes");
                Intrinsics.checkNotNullParameter(mediaItemFullInfo, "it");
                // The emitted item is only null-checked; the result wraps the captured list alone.
                return new SingleJust<>(seasonsAndEpisodes);
        }
    }
}
