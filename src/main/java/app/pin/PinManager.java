/*
 * Runs the PIN and age checks behind channel access and profile switching. Age checks load the
 * current profile (and, for switching, the age-level list) using the schedulers in pinValidator,
 * then compare ages. When the ages allow access, the PIN prompt is skipped. Otherwise getEpgData
 * decides whether a recently remembered PIN is enough, or writes the dialog arguments and returns
 * the PIN service's result. Remembered PIN data comes from remoteSettings, and how long it stays
 * valid, in minutes, comes from resources.
 */
package app.pin;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import app.analytics.mappers.AgeLimitMapper;

import app.api.ChannelApi;

import app.args.BundleArgsWriter;

import app.cache.ChainFunction;

import app.events2.UiEventsSource;

import app.pincode.PinCodeService;

import app.rx.tvcard.TvCardPresenterMapper;

import app.startup2.ResponseMapper;

import app.toast.RxUtils;

import app.ui.callbacks.ResultMapper;

import schedulers.RxSchedulers;

import io.reactivex.internal.operators.mixed.SingleFlatMapObservable;

import combiners.PinZipper;

import io.reactivex.internal.operators.observable.ObservableJust;


import java.io.Serializable;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import pin.PinChangeResult;
import pin.PinData;
import pin.PinValidationResult;
import pin.SwitchProfileResult;

import profile.AgeLevelApi;
import profile.ProfileApi;

import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.tw.R;

import session.SessionStore;

import app.util4.ResourceResolver;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

public final class PinManager implements ChannelApi {
    /**
     * Supplies the validation stream returned when the PIN has to be entered.
     */
    public final PinCodeService profileStorage;

    public PinManager(ProfileApi profileApi, PinCodeService service, AgeLevelApi levelApi, RxSchedulers schedulers, BundleArgsWriter writer, ResourceResolver resolver, UiEventsSource eventsSource, SessionStore storage) {
        this.api = profileApi;
        this.profileStorage = service;
        this.pinStorage = levelApi;
        this.pinValidator = schedulers;
        this.pinDialogLauncher = writer;
        this.resources = resolver;
        this.remoteSettings = eventsSource;
        this.pinTimeoutStorage = storage;
    }

    @Override // app.api.ChannelApi
    public Observable<PinValidationResult> getChannels(int i, int i2, Integer num, boolean z, Serializable serializable, Function0<Unit> doAfterValidate) {
        // The current profile is mapped by ResponseMapper and observed through the schedulers.
        // Each emission is then checked by AgeLimitValidator, with i2 as the minimum age-limit id,
        // num as the optional requested limit, and i as the request type.
        return RxUtils.observeOnObservable(this.api.getCurrentProfile().flatMapObservable(new ResponseMapper(this)), this.pinValidator)
                .flatMap(new AgeLimitValidator(this, i2, num, i, z, serializable, doAfterValidate), false, Integer.MAX_VALUE);
    }

    @Override // app.api.ChannelApi
    public Observable<PinChangeResult> getChannelInfo(int i) {
        // Passes a null flag, so the age shortcut never applies and only a remembered PIN avoids
        // the prompt. The validation result then goes through TvCardPresenterMapper.
        return ChannelApi.DefaultImpls.getEpgData(this, i, null, true, null, null, null, 58, null).flatMap(new TvCardPresenterMapper(this, i), false, Integer.MAX_VALUE);
    }

    @Override // app.api.ChannelApi
    public Observable<PinValidationResult> getEpgData(int i, Boolean bool, boolean z, Serializable serializable, Function0<Unit> doAfterValidate, Function0<Unit> doBeforeValidate) {
        // Only an explicit TRUE skips the check. Both null and FALSE go through the remembered-PIN
        // test.
        if (!Intrinsics.areEqual(bool, Boolean.TRUE)) {
            PinData pinData = this.remoteSettings.getHandler();
            long jCurrentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // The PIN is asked for again unless one was remembered recently enough.
            boolean z2 = pinData != null && pinData.getPin().length() > 0 && jCurrentTimeMillis - pinData.getTimeWhenRemembered() < TimeUnit.MINUTES.toMillis(this.resources.getInteger(R.integer.pin_remember_minutes));
            // For example, with a 5-minute setting (300000 ms), a PIN remembered 200000 ms ago
            // passes. One remembered 400000 ms ago sends the user to the dialog.
            if (!z2) {
                // Runs before the dialog arguments are written and before the PIN service's stream
                // is returned.
                doBeforeValidate.invoke();
                this.pinDialogLauncher.putSerializable(new Bundle(), i, z, serializable);
                return this.profileStorage.getCurrentProfile();
            }
        }
        // Invoked right away, when getEpgData is called, not when the result is subscribed to.
        doAfterValidate.invoke();
        PinData pinData2 = this.remoteSettings.getHandler();

        String pin2 = pinData2 == null ? null : pinData2.getPin();
        // No stored PIN yields an empty string, so the result always carries a non-null PIN.
        if (pin2 == null) {
            pin2 = "";
        }

        return new ObservableJust<>(new PinValidationResult(true, pin2));
    }

    @Override // app.api.ChannelApi
    public Single<SwitchProfileResult> saveProfile(int i, Profile profile, boolean z) {
        // Age levels and the current profile are both requested on the io scheduler. Zipping them
        // waits for both, and the pair is then delivered on the main scheduler.
        Single subscribeOn = this.pinStorage.getAgeLevels().subscribeOn(this.pinValidator.ioScheduler());
        Single subscribeOn2 = this.api.getCurrentProfile().subscribeOn(this.pinValidator.ioScheduler());
        Single zipped = Single
                .zip(subscribeOn, subscribeOn2, PinZipper.INSTANCE)
                .observeOn(this.pinValidator.mainScheduler());
        AgeLimitMapper mapper = new AgeLimitMapper(this, i, profile, z);
        // take(1) keeps at most one element, which the single call below needs, since single fails
        // on more than one.
        Observable flatMap = new SingleFlatMapObservable<>(zipped, mapper)
                .take(1L)
                .flatMapSingle(new ChainFunction(this, profile))
                .observeOn(this.pinValidator.mainScheduler());
        // Returned when the stream completes without emitting anything.
        SwitchProfileResult defaultResult = new SwitchProfileResult(false, null, 2);
        return flatMap.single(defaultResult);
    }

    @Override // app.api.ChannelApi
    public Observable<PinValidationResult> getChannelList(Function0<Unit> function0) {
        // The profile is observed through the schedulers, then ResultMapper builds the validation
        // stream and receives the caller's callback.
        Single singleAsync = RxUtils.observeOnMaybe(this.api.getCurrentProfile(), this.pinValidator);
        ResultMapper mapper = new ResultMapper(this, function0);
        return new SingleFlatMapObservable<>(singleAsync, mapper);
    }

    /**
     * Linear scan that returns the age of the first level with the given id, or 0 when there is
     * none. For example, levels [{id 3, age 12}] with id 5 give 0. A level whose real age is 0
     * therefore looks the same as a missing one.
     */
    public final int getAgeForLevelId(List<AgeLevel> list, int i) {
        Iterator<AgeLevel> iterator = list.iterator();
        AgeLevel ageLevel = null;
        while (iterator.hasNext()) {
            AgeLevel next = iterator.next();
            if (next.getId() == i) {
                ageLevel = next;
                break;
            }
        }

        return (ageLevel != null) ? ageLevel.getAge() : 0;
    }

    public final ProfileApi api;
    public final AgeLevelApi pinStorage;
    public final RxSchedulers pinValidator;
    public final BundleArgsWriter pinDialogLauncher;
    public final ResourceResolver resources;
    /**
     * Source of the remembered PIN data that getEpgData reads.
     */
    public final UiEventsSource remoteSettings;
    public final SessionStore pinTimeoutStorage;
}
