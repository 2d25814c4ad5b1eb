/*
 * Backs the media-position API with remote calls: each request method forwards to the injected
 * IRemoteApi. updateMediaPosition, clearMediaPositions and createMediaPosition also attach a
 * follow-up step that is built with this repository and runs only when the request succeeds. The
 * three BehaviorValue fields are created empty in the constructor and reach readers only through
 * the SubjectObservable wrappers returned by the observe methods.
 */
package app.mediaposition;

import kotlin.jvm.internal.Intrinsics;

import ru.rt.video.app.networkdata.data.MediaPositionDictionary;
import app.ui.callbacks.ResultMapper;
import app.cache.CallbackDispatcher;
import api.interceptor.EventConsumer;

import observables.SubjectObservable;

import java.util.List;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;

import app.mediaposition2.MediaPositionApi;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.CreateMediaPositionResponse;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.MediaPositionDictionaryItem;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.MediaPositionsResponse;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData;

import subjects.BehaviorValue;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

import collections.CollectionUtils;

public final class MediaPositionRepository implements MediaPositionApi {
    public final IRemoteApi api;
    /**
     * These three fields are shared by every observer, because each observe method wraps one of
     * them rather than copying it.
     */
    public final BehaviorValue<Unit> dictionarySubject;
    public final BehaviorValue<MediaPosition> mediaPositionSubject;
    public final BehaviorValue<UpdatedMediaPositionData> updatedMediaPositionSubject;

    public MediaPositionRepository(IRemoteApi api) {
        super();
        this.api = api;
        this.dictionarySubject = new BehaviorValue<>();
        this.mediaPositionSubject = new BehaviorValue<>();
        this.updatedMediaPositionSubject = new BehaviorValue<>();
    }

    @Override
    public Observable<UpdatedMediaPositionData> observeUpdatedPositions() {
        // A new wrapper is built on each call, but every wrapper reads the same field, so all
        // observers share one source.
        return new SubjectObservable<>(this.updatedMediaPositionSubject);
    }

    @Override
    public Single<ServerResponse> updateMediaPosition(MediaPosition mediaPosition) {
        // Sends the remote deleteMediaPosition request keyed by the position's type and id. A null
        // mediaPosition throws a NullPointerException here, since no check comes first.
        Single single = this.api.deleteMediaPosition(mediaPosition.getType(), mediaPosition.getId());
        CallbackDispatcher resultMapper = new CallbackDispatcher(this, mediaPosition);
        // SingleDoOnSuccess runs the dispatcher only after the request succeeds and passes the
        // ServerResponse on unchanged; errors skip the dispatcher.
        return new SingleDoOnSuccess<>(single, resultMapper);
    }

    @Override
    public Observable<MediaPosition> observeMediaPosition() {
        return new SubjectObservable<>(this.mediaPositionSubject);
    }

    @Override
    public Single<ServerResponse> clearMediaPositions() {
        // EventConsumer sees the response only on success; failures reach the subscriber
        // untouched.
        return this.api.clearMediaPositions().doOnSuccess(new EventConsumer(this));
    }

    @Override
    public Single<CreateMediaPositionResponse> createMediaPosition(MediaPositionRequest mediaPositionRequest) {
        Single single = this.api.createMediaPosition(mediaPositionRequest);
        ResultMapper resultMapper = new ResultMapper(this, mediaPositionRequest);
        // SingleFlatMap lets ResultMapper, which also holds the original request, replace the
        // create response with another Single, so the caller's result is whatever that mapper
        // returns.
        return new SingleFlatMap<>(single, resultMapper);
    }

    @Override
    public Single<MediaPositionData> getMediaPosition(ContentType contentType, int contentId) {
        // Rejects a null contentType before any request is built.
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        return this.api.getMediaPositionData(contentType, contentId);
    }

    @Override
    public Observable<Unit> observePositionEvents() {
        return new SubjectObservable<>(this.dictionarySubject);
    }

    @Override
    public Single<List<MediaPositionDictionaryItem>> getMediaPositionDictionary() {
        // Callers get only the item list, not the MediaPositionDictionary wrapper.
        return this.api.getMediaPositionsDictionary().map(MediaPositionDictionary::getItems);
    }

    @Override
    public Single<MediaPositionsResponse> getMediaPositions(String type, int limit, Integer offset, List<Integer> list) {
        // the list is sent as comma separated values
        String joinedList;
        if (list != null) {
            // For the list [3, 8, 15] this yields "3,8,15".
            joinedList = CollectionUtils.joinToString(list, ",", null, null, 0, null, null, 62);
        }
        else {
            // A null list stays null instead of becoming an empty string.
            joinedList = null;
        }
        // The sort arguments are fixed to "timestamp" and "desc"; only type, limit, offset and the
        // joined list come from the caller.
        return this.api.getMediaPositions(type, limit, offset, "timestamp", "desc", joinedList);
    }
}
