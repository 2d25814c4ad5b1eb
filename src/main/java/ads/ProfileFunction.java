/*
 * Implements an RxJava Function whose behaviour is fixed by the constructor used: each of the five
 * constructors sets kind from 0 to 4 and stores three captured objects in source, extra and
 * argument, which apply casts back according to kind. Kind 0 returns a lazy Single that loads
 * system info and maps it with AdRequestMapper, using the media item, the URL and the incoming
 * Optional profile. Kinds 1 and 2 pass the incoming Optional to static AnalyticEventHelper
 * factories. Kind 3 takes a pair of notification response and age level list, sends a
 * profile-changed analytic event, runs a profile update as a side subscription and returns the
 * response as a Single. Kind 4, handled by the default branch, starts a registration login.
 */
package ads;

import java.util.Iterator;

import app.analytic.AnalyticEventSender;

import app.session.AuthInteractor;

import repository.ProfileEventConsumer;
import repository.ProfileRepository;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.events.PurchaseUnsubscribeEvent;
import ru.rt.video.app.analytic.events.VodContentEvent;
import ru.rt.video.app.networkdata.data.AgeLevel;
import ru.rt.video.app.networkdata.data.AgeLevelList;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.auth.LoginMode;

import app.session3.ActionRunnable;

import sources.ProfileStateSource;

import tasks.ProfileUpdateAction;

import app.util4.Optional;

import kotlin.Pair;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ProfileFunction implements Function {
    /**
     * Set only by the constructors, to 0 through 4; apply relies on it to know which types the
     * three fields below hold.
     */
    public final int kind;
    /**
     * The three fields hold different types per kind, so they are only valid when read through the
     * casts in the matching branch of apply.
     */
    public final Object source;
    public final Object extra;
    public final Object argument;

    /**
     * Kind 4: source is the interactor, extra the login name and argument the password.
     */
    public ProfileFunction(AuthInteractor source, String extra, String argument) {
        this.kind = 4;
        this.source = source;
        this.extra = extra;
        this.argument = argument;
    }

    /**
     * Kind 3: extra is the PIN, which must be non-null because apply reads its length.
     */
    public ProfileFunction(String extra, ProfileRepository source, Profile argument) {
        this.kind = 3;
        this.extra = extra;
        this.source = source;
        this.argument = argument;
    }

    /**
     * Kinds 1 and 2 differ only in the type of extra, so overload resolution on that argument
     * decides which event factory apply calls.
     */
    public ProfileFunction(AnalyticEventHelper source, AnalyticActions argument, PurchaseUnsubscribeEvent extra) {
        this.kind = 1;
        this.source = source;
        this.argument = argument;
        this.extra = extra;
    }

    public ProfileFunction(AnalyticEventHelper source, AnalyticActions argument, VodContentEvent extra) {
        this.kind = 2;
        this.source = source;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Kind 0: argument is the media item and extra the URL that are passed to AdRequestMapper.
     */
    public ProfileFunction(AdvertisingRepository source, MediaItemFullInfo argument, String extra) {
        this.kind = 0;
        this.source = source;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object obj) {
        switch(this.kind) {
            case 0: {
                AdvertisingRepository action = (AdvertisingRepository) this.source;
                MediaItemFullInfo mediaItem = (MediaItemFullInfo) this.argument;
                String url = (String) this.extra;
                Optional currentProfile = (Optional) obj;
                // The returned SingleMap is lazy: system info is loaded and mapped only when the
                // caller subscribes to it.
                io.reactivex.Single data = action.systemInfoSource.loadSystemInfo();
                AdRequestMapper mapper = new AdRequestMapper(mediaItem, action, url, currentProfile);
                return new io.reactivex.internal.operators.single.SingleMap<>(data, mapper);
            }
            case 1:
                return AnalyticEventHelper.createPurchaseUnsubscribeEvent((AnalyticEventHelper) this.source, (AnalyticActions) this.argument,
                        (PurchaseUnsubscribeEvent) this.extra, (Optional) obj);
            case 2:
                return AnalyticEventHelper.createVodContentEvent((AnalyticEventHelper) this.source, (AnalyticActions) this.argument,
                        (VodContentEvent) this.extra, (Optional) obj);
            case 3: {
                String pin = (String) this.extra;
                ProfileRepository repository = (ProfileRepository) this.source;
                Profile profile = (Profile) this.argument;
                // The incoming value is expected to be a Pair of NotificationResponse and
                // AgeLevelList, read in that order.
                Pair pair = (Pair) obj;
                NotificationResponse response = (NotificationResponse) pair.component1();
                Iterator<AgeLevel> iterator = ((AgeLevelList) pair.component2()).getItems().iterator();
                // Age level matching the profile's default age limit, if any
                AgeLevel level = null;
                // Linear search where the first match wins; for example, with defaultAgeLimitId 3
                // and items with ids 1 and 3, level becomes the item with id 3, and with no match
                // level stays null and levelName becomes "".
                while (iterator.hasNext()) {
                    AgeLevel item = iterator.next();
                    if (item.getId() == profile.getDefaultAgeLimitId()) {
                        level = item;
                        break;
                    }
                }
                // True for the PIN "", false for any longer PIN.
                boolean emptyPin = pin.length() == 0;
                AnalyticEventSender sender = repository.analyticEventSender;
                String name = level != null ? level.getName() : null;
                String levelName = name == null ? "" : name;
                int profileId = profile.getId();
                // The event is sent before the update is even started, so it goes out whatever the
                // update's outcome.
                sender.sendEvent(sender.analyticEventHelper.createProfileChangedEvent(levelName, emptyPin, profileId));
                ProfileUpdateAction updateAction = new ProfileUpdateAction(repository, profile);
                io.reactivex.Completable update = io.reactivex.Completable.fromAction(updateAction);
                ActionRunnable onComplete = new ActionRunnable(repository);
                Consumer<Object> emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
                Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                // Only the onComplete slot is filled, so ActionRunnable runs after
                // ProfileUpdateAction completes without error; the subscribe, error, terminate and
                // dispose hooks are empty.
                io.reactivex.Completable updateWithCallback = new io.reactivex.internal.operators.completable.CompletablePeek(update, emptyConsumer, emptyConsumer, onComplete, emptyAction, emptyAction, emptyAction);
                ProfileStateSource stateSource = new ProfileStateSource(repository);
                io.reactivex.Single profileSource = io.reactivex.Single.fromCallable(stateSource);
                // SingleDelayWithCompletable subscribes to the update first and reads the profile
                // state only after it completes, then hands it to ProfileEventConsumer; no
                // scheduler is applied, so this runs on the thread calling apply, the Disposable
                // is dropped and errors go to RxJavaPlugins.
                new io.reactivex.internal.operators.single.SingleDelayWithCompletable<>(profileSource, updateWithCallback).subscribe(new ProfileEventConsumer(repository, 2), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
                // The returned Single carries only the notification response; an update failure is
                // not passed to the caller.
                return io.reactivex.Single.just(response);
            }
            default: {
                AuthInteractor interactor = (AuthInteractor) this.source;
                String loginName = (String) this.extra;
                String password = (String) this.argument;
                // Reached for kind 4, the only kind set by the constructor that stores an
                // AuthInteractor.
                return interactor.login(loginName, password, AnalyticActions.COMPLETE_REGISTRATION, LoginMode.REGISTER);
            }
        }
    }
}
