/*
 * Two-stage Rx function used by ServiceRepository.getServiceTabs, with kind picking the stage.
 * Kind 0 takes the whole tab list response, emits its items and maps each through a kind 1
 * instance. It collects the results into one list in the original tab order. Kind 1 loads one
 * tab's media view on the io scheduler and maps the loaded view through a ChainFunction built from
 * the tab and the repository.
 */
package app.service.data;

import app.cache.ChainFunction;
import io.reactivex.internal.util.ErrorMode;

import io.reactivex.functions.Function;

import io.reactivex.internal.functions.ObjectHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import io.reactivex.internal.operators.observable.ObservableConcatMapEager;
import io.reactivex.internal.operators.observable.ObservableMap;


import io.reactivex.Observable;

import ru.rt.video.app.networkdata.data.ServiceTabResponse;
import ru.rt.video.app.networkdata.data.ServiceTabsListResponse;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;

public final class ServiceTabsMapper implements Function {

    public final int kind;
    public final ServiceRepository repository;

    public ServiceTabsMapper(
            ServiceRepository serviceRepository,
            int kind) {
        this.kind = kind;
        this.repository = serviceRepository;
    }

    @Override
    public final Object apply(final Object obj) {
        switch (this.kind) {
            case 0:
                {
                    ServiceRepository serviceRepository = this.repository;
                    ServiceTabsListResponse serviceTabsListResponse = (ServiceTabsListResponse) obj;
                    Intrinsics.checkNotNullParameter(serviceRepository, "this$0");
                    Intrinsics.checkNotNullParameter(serviceTabsListResponse, "it");
                    // A response with no items yields an empty result list.
                    Observable items = Observable.fromIterable(serviceTabsListResponse.getItems());
                    ServiceTabsMapper tabMapper = new ServiceTabsMapper(serviceRepository, 1);
                    // Each inner media view source uses RxJava's default buffer size as its
                    // prefetch.
                    int prefetch = Observable.bufferSize();
                    ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
                    ObjectHelper.verifyPositive(prefetch, "prefetch");
                    // Eager concat subscribes to every tab's request with no concurrency cap but
                    // still emits results in tab order; with IMMEDIATE error mode, one failed
                    // media view fails the whole list.
                    return new ObservableConcatMapEager<>(items, tabMapper, ErrorMode.IMMEDIATE, Integer.MAX_VALUE, prefetch).toList();
                }
            default:
                {
                    ServiceTabResponse serviceTab = (ServiceTabResponse) obj;
                    Intrinsics.checkNotNullParameter(repository, "this$0");
                    Intrinsics.checkNotNullParameter(serviceTab, "serviceTab");
                    // The tab's target item is cast to a media view link; a tab whose target item
                    // is of another type fails with ClassCastException.
                    Observable mediaView = repository.mediaViewProvider
                            .getMediaView((TargetLink.MediaView) serviceTab.getTarget().getItem())
                            .subscribeOn(repository.schedulers.io())
                            .toObservable();
                    ChainFunction chainFunction = new ChainFunction(serviceTab, repository);
                    Objects.requireNonNull(mediaView);
                    return new ObservableMap<>(mediaView, chainFunction);
                }
        }
    }
}
