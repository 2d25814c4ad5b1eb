/*
 * Presents the profiles list: the age levels and the profiles are loaded together and handed to
 * ProfilesListConsumer. The list is loaded again on every ProfileChangeEvent from the EventBus. On
 * the first attach the presenter also follows the selected, current and changed profile streams,
 * each feeding its own ProfilesListConsumer kind. Every subscription goes through addDisposable,
 * so their lifetime is tied to the presenter.
 */
package com.tordaria.zabava.ui.profile.presenter;

import app.analytic.data.ScreenAnalyticData;

import app.api.ChannelApi;

import combiners.Combiners;

import app.ui.support.ErrorMessageResolver;
import common.ProfileChangeEvent;

import app.profile.ui.ProfilesListConsumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import moxy.InjectViewState;

import profile.AgeLevelApi;
import profile.ProfileApi;

import app.profile.view.ProfilesView;

import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileType;
import ru.rt.video.app.networkdata.data.PurchaseLimits;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.Functions;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import kotlin.Unit;

import unnamed.EventBus;

@InjectViewState
public final class ProfilesListPresenter extends BaseMvpPresenter<ProfilesView> {
    public static final Companion Companion = new Companion(null);
    public final AgeLevelApi profilesInteractor;
    public final ProfileApi profileRepository;
    public final RxSchedulers billingInteractor;
    public ChannelApi authInteractor;
    public ErrorMessageResolver router;
    public ScreenAnalyticData defaultScreenAnalytic;
    /**
     * One shared static profile marked ProfileType.ADD, with id -1, the shown literal as its name
     * and zero or false values elsewhere; it is built here and not fetched from the repository.
     */
    public static final Profile ADD_PROFILE_ITEM = new Profile(-1, "Добавить", false, 0, 0, false, new PurchaseLimits(0, 0, false), ProfileType.ADD, null, null);

    public ProfilesListPresenter(AgeLevelApi profilesInteractor, ProfileApi profileRepository, RxSchedulers billingInteractor, ChannelApi authInteractor, ErrorMessageResolver router) {
        this.profilesInteractor = profilesInteractor;
        this.profileRepository = profileRepository;
        this.billingInteractor = billingInteractor;
        this.authInteractor = authInteractor;
        this.router = router;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public final void loadProfiles() {
        // Both requests run on the io scheduler at once. zip waits for both and joins them with
        // Combiners.COMBINE into one value for kind 5; an error in either one goes to kind 6
        // instead.
        addDisposable(RxUtils.observeOnMaybe(Single.zip(this.profilesInteractor.getAgeLevels().subscribeOn(this.billingInteractor.getIoScheduler()), this.profileRepository.getProfiles().subscribeOn(this.billingInteractor.getIoScheduler()), Combiners.COMBINE), this.billingInteractor).subscribe(new ProfilesListConsumer(this, 5), new ProfilesListConsumer(this, 6)));
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        Observable selectedProfile = this.profileRepository.observeSelectedProfile().observeOn(this.billingInteractor.getMainThreadScheduler());
        ProfilesListConsumer onSelectedProfile = new ProfilesListConsumer(this, 0);
        // ON_ERROR_MISSING handles no error itself: RxJava passes a stream error on to
        // RxJavaPlugins.onError, as a one-argument subscribe does.
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer<Object> onSubscribe = Functions.emptyConsumer();
        addDisposable(selectedProfile.subscribe(onSelectedProfile, onError, onComplete, onSubscribe));
        addDisposable(this.profileRepository.observeCurrentProfile().observeOn(this.billingInteractor.getMainThreadScheduler()).subscribe(new ProfilesListConsumer(this, 1), onError, onComplete, onSubscribe));
        // There is no observeOn here, so kind 2 runs on the thread where the stream emits.
        addDisposable(this.profileRepository.observeProfile().subscribe(new ProfilesListConsumer(this, 2), onError, onComplete, onSubscribe));
        // The list loads after the three streams are followed.
        loadProfiles();
        EventBus eventBus = EventBus.INSTANCE;
        // Reloads the profile list whenever a profile change event arrives.
        final class ProfileChangeListener extends Lambda implements Function1 {
            public ProfileChangeListener() {
                super(1);
            }

            @Override
            public Object invoke(Object event) {
                // The event is cast to ProfileChangeEvent and must not be null, and Unit is
                // returned because Function1 needs a value.
                Intrinsics.checkNotNullParameter((ProfileChangeEvent) event, "it");
                ProfilesListPresenter presenter = ProfilesListPresenter.this;
                Companion companion = ProfilesListPresenter.Companion;
                presenter.loadProfiles();
                return Unit.INSTANCE;
            }
        }
        addDisposable(EventBus.subscribe(new ProfileChangeListener()));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
