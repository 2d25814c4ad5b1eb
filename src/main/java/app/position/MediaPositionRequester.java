/*
 * Feeds media position requests through a reactive pipeline that the constructor builds once.
 * requestUpdate is the entry point: it pushes a request into requestRelay only when the profile
 * setting allows it. The pipeline filters those requests, drops a request judged equal to the one
 * before it, and hands each remaining request to FunctionDispatcher, which turns it into a Single.
 */
package app.position;

import app.cache.ErrorLogConsumer;
import app.mapping.FunctionDispatcher;
import app.mediaposition2.MediaPositionApi;
import app.rx.schedule.DispatchAdapter;
import app.ui.callbacks.ItemPredicate;
import app.ui.support.AppSettings;

import ads.ErrorConsumer;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.operators.observable.ObservableFilter;

import subjects.BehaviorValue;

import ru.rt.video.app.networkdata.data.MediaPositionRequest;

public final class MediaPositionRequester {

    public final MediaPositionApi offer;
    public final RxSchedulers positionListener;
    public final AppSettings profileRepository;
    /**
     * Source of the pipeline built in the constructor; requestUpdate is the only writer to it in
     * this class.
     */
    public final BehaviorValue<MediaPositionRequest> requestRelay;

    public MediaPositionRequester(MediaPositionApi offer, RxSchedulers positionListener, AppSettings profileRepository) {
        this.offer = offer;
        this.positionListener = positionListener;
        this.profileRepository = profileRepository;

        // Created before the pipeline that reads from it. Requests must pass
        // ItemPredicate.HAS_POSITION, and a request that the DispatchAdapter.TYPE_23 comparer
        // reports as equal to the previous one is dropped. flatMapSingle then lets the Singles
        // from FunctionDispatcher run without waiting for each other.
        this.requestRelay = new BehaviorValue<MediaPositionRequest>();

        // Handles every request posted to the relay
        new ObservableDistinctUntilChanged<MediaPositionRequest, Object>(
                new ObservableFilter<MediaPositionRequest>(requestRelay, ItemPredicate.HAS_POSITION),
                EmptyHandlers.DEFAULT_FUNCTION,
                (previous, current) -> DispatchAdapter.TYPE_23.test(previous, current))
            .flatMapSingle(new FunctionDispatcher(this))
            .subscribe(ErrorLogConsumer.IGNORE_MEDIA_POSITION,ErrorConsumer.POST_MEDIA_POSITION_ERROR, EmptyHandlers.EMPTY_ACTION, EmptyHandlers.EMPTY_CONSUMER);
    }


    public final void requestUpdate(MediaPositionRequest request) {
        // getOrDefault(false) treats a missing setting as disabled, so the request is dropped
        // silently rather than posted.
        if (profileRepository.sendMediaPositionsEnabled.getOrDefault(false)) {
            requestRelay.post(request);
        }
    }
}
