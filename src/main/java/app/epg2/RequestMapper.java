/*
 * An RxJava mapping function that turns an incoming value into a network Single from the
 * EpgRepository's api, with kind choosing the request. Kind 0 requests channels using the incoming
 * Boolean and the configured channel filter, then maps the result through
 * ResponseMapper.CHANNEL_LIST_COPY. Kind 1 fetches the TV dictionary, and any other kind fetches
 * the EPG for a request's channel.
 */
package app.epg2;

import java.util.Objects;

import io.reactivex.functions.Function;

import io.reactivex.internal.operators.single.SingleMap;

import app.mapper.ResponseMapper;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

public final class RequestMapper implements Function {
    // 0: channels, 1: TV dictionary, otherwise: EPG
    public final int kind;
    public final EpgRepository repository;

    public RequestMapper(EpgRepository epgRepository, int i) {
        this.kind = i;
        this.repository = epgRepository;
    }

    @Override
    public final Single apply(Object obj) {
        Single epg;
        switch (this.kind) {
            case 0:
                EpgRepository epgRepository = this.repository;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(epgRepository, "this$0");
                Intrinsics.checkNotNullParameter(bool, "it");
                epg = epgRepository.api.getChannels(null, bool, true, 1, null, epgRepository.configProvider.getChannelsFilter());
                ResponseMapper mapper = ResponseMapper.CHANNEL_LIST_COPY;
                // requireNonNull throws NullPointerException if the api returned null, before the
                // result is wrapped in SingleMap.
                Objects.requireNonNull(epg);
                epg = new SingleMap<>(epg, mapper);
                return epg;
            case 1:
                EpgRepository epgRepository2 = this.repository;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(epgRepository2, "this$0");
                // The Integer is only checked for null and does not shape the dictionary request.
                Intrinsics.checkNotNullParameter(num, "it");
                return epgRepository2.api.getTvDictionary();
            default:
                EpgRepository epgRepository3 = this.repository;
                EpgRepository.EpgRequest epgRequest = (EpgRepository.EpgRequest) obj;
                Intrinsics.checkNotNullParameter(epgRepository3, "this$0");
                Intrinsics.checkNotNullParameter(epgRequest, "it");
                // The channel id is sent as a string, and the remaining arguments are fixed at
                // zero.
                epg = epgRepository3.api.getEpg(String.valueOf(epgRequest.channelId), 0L, 0L, 0);
                return epg;
        }
    }
}
