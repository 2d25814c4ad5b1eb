/*
 * Routes each value emitted to an RxJava Consumer to one of 29 callbacks, chosen by the integer
 * caseId that the constructor fixes. Each constructor captures two objects and stores them in
 * target and argument. Usually these are an owner, such as a presenter, repository, cache, handler
 * or sender, plus one extra value. accept casts the captured pair and the emitted value back to
 * the types its case expects, then runs that case's work. Most cases update a presenter's view
 * state, publish a captured value on a repository subject, or record state on the owner; a few
 * search the emitted data first.
 */
package app.cache;

import com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepOnePresenter;
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPasswordPresenter;
import com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepTwoPresenter;
import com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepOnePresenter;
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepTwoPresenter;
import com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepTwoPresenter;
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter;
import com.tordaria.zabava.ui.bankcard.presenter.BankCardPresenter;
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter;
import com.tordaria.zabava.ui.playback.vod.presenter.VodPlayerPresenter;
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter;
import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter;
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;
import com.tordaria.zabava.ui.reminders.presenter.RemindersListPresenter;
import com.tordaria.zabava.ui.settings.SettingsItem;
import com.tordaria.zabava.ui.settings.presenter.SettingsPresenter;
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;

import accountsettings.email.callbacks.ChangeEmailStepTwoLambda;
import accountsettings.email.callbacks.ShowEmailTextLambda;
import accountsettings.email.callbacks.ShowTextLambda;
import rd.ChangeSettingsView;

import app.accountsettings.phone.AttachPhoneStepTwoNavigation;
import app.accountsettings.phone.ChangePhoneStepTwoNavigation;
import app.analytic.data.ScreenAnalyticData;
import app.analytics.spy.SpyAnalyticsSenderImpl;
import app.auth.ScreenPresenter;
import app.catalog.view.CatalogView;
import app.leanback.presenter.ContentClickHandler;
import app.leanback.presenter.ResetTimerTask;
import app.mediadetails.MediaItemView;
import app.mediaitem.filter.FilterData;
import app.mediaitem.filter.FilterDataItem;
import app.mediaposition.MediaPositionRepository;
import app.mvp.AnalyticsView;
import app.mvp2.ScreenView;
import app.mycollection.filter.PurchaseView;
import app.profile.ui.ClearBackStackNavigation;
import app.profile.view.ProfileSettingsView;
import app.profile.view.ProgressStateView;
import app.push3.PurchaseOptionsHandler;
import app.pushtoken.PushTokenSender;
import app.purchase2.BillingManager;
import repository.AccountCredentialRepository;
import repository.ProfileRepository;
import app.session3.AuthorizationRouter;
import wj.SettingsView;
import app.util3.SharedUtilsKt;

import billing.BillingPurchase;
import billing.BillingResponseCode;
import billing.BillingResult;

import devices.repository.DevicesRepositoryImpl;

import epg.details.view.EpgDetailsView;

import com.nytimes.android.external.store3.base.RecordProvider;
import com.nytimes.android.external.store3.base.RecordState;
import io.reactivex.internal.functions.Functions;


import app.myscreen.actions.AccountInfoRouter;

import password.ResetPasswordStepOneAction;

import app.util4.ResourceResolver;
import app.util4.Some;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import moxy.MvpPresenter;
import moxy.MvpView;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.BaseContentItem;
import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.CheckLoginResponse;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.CurrentLocationResponse;
import ru.rt.video.app.networkdata.data.DeviceBody;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.MediaPosition;
import ru.rt.video.app.networkdata.data.MediaPositionData;
import ru.rt.video.app.networkdata.data.MediaPositionRequest;
import ru.rt.video.app.networkdata.data.MenuItem;
import ru.rt.video.app.networkdata.data.MenuResponse;
import ru.rt.video.app.networkdata.data.NotificationResponse;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileListResponse;
import ru.rt.video.app.networkdata.data.ProfilePatch;
import ru.rt.video.app.networkdata.data.PurchaseLimits;
import ru.rt.video.app.networkdata.data.RemindersList;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;
import ru.rt.video.app.payment.api.data.InputCardData;
import ru.rt.video.app.tw.R;

/**
 * Consumer that runs one of several callbacks; caseId selects which one,
 * target and argument are the values it captured.
 */
public final class CallbackDispatcher implements io.reactivex.functions.Consumer {
    /**
     * Selects the switch branch in accept. Each constructor writes a fixed value from 0 to 28, and
     * 28 is served by the default branch, as any other value would be. accept never checks that
     * target and argument match the id, so the pairing a constructor sets up must stay intact.
     */
    public final int caseId;
    /**
     * Usually the object whose state or view the callback changes. For ids 7 and 10 it holds the
     * captured LoginType or TargetLink instead.
     */
    public final Object target;
    /**
     * The second captured value, cast in accept to the type its case expects. For ids 7 and 10 it
     * holds the presenter.
     */
    public final Object argument;

    /**
     * Id 25: once the server answers, accept publishes this profile on the repository's
     * changed-profile subject.
     */
    public CallbackDispatcher(ProfileRepository repository, Profile profile) {
        caseId = 25;
        target = repository;
        this.argument = profile;
    }

    /**
     * Id 26: accept publishes the captured phone on the repository's phone subject when a
     * NotificationResponse arrives.
     */
    public CallbackDispatcher(AccountCredentialRepository repository, String phone) {
        caseId = 26;
        target = repository;
        this.argument = phone;
    }

    /**
     * Id 1: on a ServerResponse, the view state receives a ShowTextLambda built from this text.
     */
    public CallbackDispatcher(AttachEmailStepOnePresenter presenter, String text) {
        caseId = 1;
        target = presenter;
        this.argument = text;
    }

    /**
     * Id 2: works like id 1, but the view receives a ShowEmailTextLambda.
     */
    public CallbackDispatcher(ChangeEmailByPasswordPresenter presenter, String text) {
        caseId = 2;
        target = presenter;
        this.argument = text;
    }

    /**
     * Id 3: accept checks the login mode in the CheckLoginResponse before moving the email change
     * on to its next step.
     */
    public CallbackDispatcher(ChangeEmailStepTwoPresenter presenter, String text) {
        caseId = 3;
        target = presenter;
        this.argument = text;
    }

    /**
     * Id 4: accept hands a ResetPasswordStepOneAction built from this presenter and text to the
     * view state.
     */
    public CallbackDispatcher(ResetPasswordStepOnePresenter presenter, String text) {
        caseId = 4;
        target = presenter;
        this.argument = text;
    }

    /**
     * Id 5: the phone string reaches the navigation step only when the server reports
     * LoginMode.ADD.
     */
    public CallbackDispatcher(AttachPhoneStepTwoPresenter presenter, String formattedPhone) {
        caseId = 5;
        target = presenter;
        this.argument = formattedPhone;
    }

    /**
     * Id 6: mirrors id 5, but requires LoginMode.CHANGE and builds a ChangePhoneStepTwoNavigation.
     */
    public CallbackDispatcher(ChangePhoneStepTwoPresenter presenter, String formattedPhone) {
        caseId = 6;
        target = presenter;
        this.argument = formattedPhone;
    }

    /**
     * Id 8: the emitted value is a String; the card data captured here is what gets bound.
     */
    public CallbackDispatcher(BankCardPresenter presenter, InputCardData inputCardData) {
        caseId = 8;
        target = presenter;
        this.argument = inputCardData;
    }

    /**
     * Id 11: accept receives a Disposable as its value, not loaded data, and records the channel's
     * id at that point.
     */
    public CallbackDispatcher(EpgPresenter presenter, Channel channel) {
        caseId = 11;
        target = presenter;
        this.argument = channel;
    }

    /**
     * Id 12: handles one loaded page of items for the filter held here and labels analytics with
     * it.
     */
    public CallbackDispatcher(MyCollectionPresenter presenter, FilterData filterData) {
        caseId = 12;
        target = presenter;
        this.argument = filterData;
    }

    /**
     * Id 13: accept unboxes the season number, so a null here fails there with a
     * NullPointerException.
     */
    public CallbackDispatcher(VodPlayerPresenter presenter, Integer seasonNumber) {
        caseId = 13;
        target = presenter;
        this.argument = seasonNumber;
    }

    /**
     * Id 14: fills the profile settings view from a ProfileListResponse, treating this profile as
     * the one being edited.
     */
    public CallbackDispatcher(EditProfilePresenter presenter, Profile targetProfile) {
        caseId = 14;
        target = presenter;
        this.argument = targetProfile;
    }

    /**
     * Id 15: after the server call succeeds, the patch is posted through the presenter's profiles
     * interactor.
     */
    public CallbackDispatcher(NewProfilePresenter presenter, ProfilePatch patch) {
        caseId = 15;
        target = presenter;
        this.argument = patch;
    }

    /**
     * Id 16: this consumer receives a Throwable, and the captured function is passed along to the
     * presenter's error handling.
     */
    public CallbackDispatcher(BillingPresenter presenter, kotlin.jvm.functions.Function0 doAfterConfirm) {
        caseId = 16;
        target = presenter;
        this.argument = doAfterConfirm;
    }

    /**
     * Id 17: the content type ends up in the analytic path of the reminders screen.
     */
    public CallbackDispatcher(RemindersListPresenter presenter, ContentType contentType) {
        caseId = 17;
        target = presenter;
        this.argument = contentType;
    }

    /**
     * Id 18: accept adds items to this list in place, so the caller's list object is the one shown
     * in the settings view.
     */
    public CallbackDispatcher(SettingsPresenter presenter, List actionsList) {
        caseId = 18;
        target = presenter;
        this.argument = actionsList;
    }

    /**
     * Id 19: the channel is set on the presenter before the emitted Epg is selected.
     */
    public CallbackDispatcher(TvChannelPresenter presenter, Channel channel) {
        caseId = 19;
        target = presenter;
        this.argument = channel;
    }

    /**
     * Id 22: only the uid of this body is published, on the repository's device-name subject.
     */
    public CallbackDispatcher(DevicesRepositoryImpl repository, DeviceBody deviceBody) {
        caseId = 22;
        target = repository;
        this.argument = deviceBody;
    }

    /**
     * Id 9: the parameter named target shadows the field, so the field assignment goes through
     * this.target.
     */
    public CallbackDispatcher(ContentClickHandler handler, TargetMediaView target) {
        caseId = 9;
        this.target = handler;
        this.argument = target;
    }

    /**
     * Id 20: when sending fails, these events are put back in front of the events already stored.
     */
    public CallbackDispatcher(SpyAnalyticsSenderImpl sender, ArrayList notSentSpyEvents) {
        caseId = 20;
        target = sender;
        this.argument = notSentSpyEvents;
    }

    /**
     * Id 23 shares its target type with id 24 and differs only in the argument type. Overload
     * resolution on the static type of the second argument therefore decides which case runs.
     */
    public CallbackDispatcher(MediaPositionRepository repository, MediaPosition mediaPosition) {
        caseId = 23;
        target = repository;
        this.argument = mediaPosition;
    }

    /**
     * Id 24: the request is paired with the emitted MediaPositionData and published as an
     * UpdatedMediaPositionData.
     */
    public CallbackDispatcher(MediaPositionRepository repository, MediaPositionRequest request) {
        caseId = 24;
        target = repository;
        this.argument = request;
    }

    /**
     * Id 0: stores each emitted item in the cache's memory layer under this key and may trigger a
     * refresh.
     */
    public CallbackDispatcher(ParsedCache cache, Object key) {
        caseId = 0;
        target = cache;
        this.argument = key;
    }

    /**
     * Id 27: the new token is recorded as the last synced one when a value arrives.
     */
    public CallbackDispatcher(PushTokenSender sender, String newToken) {
        caseId = 27;
        target = sender;
        this.argument = newToken;
    }

    /**
     * Id 28 is served by the default branch: the captured options are sent to analytics.
     */
    public CallbackDispatcher(PurchaseOptionsHandler handler, ArrayList purchaseOptions) {
        caseId = 28;
        target = handler;
        this.argument = purchaseOptions;
    }

    /**
     * Id 21: whenever the pending purchase is not found, the flow reports the response code kept
     * here.
     */
    public CallbackDispatcher(BillingManager billingManager, BillingResponseCode originalResponse) {
        caseId = 21;
        target = billingManager;
        this.argument = originalResponse;
    }

    /**
     * Id 7: unlike most constructors, the owner goes into argument and the captured LoginType into
     * target. accept casts them back in that same order.
     */
    public CallbackDispatcher(LoginType loginType, AuthorizationStepTwoPresenter presenter) {
        caseId = 7;
        target = loginType;
        this.argument = presenter;
    }

    /**
     * Id 10: uses the same reversed layout as id 7, with the TargetLink in target and the
     * presenter in argument.
     */
    public CallbackDispatcher(TargetLink targetLink, EpgDetailsPresenter presenter) {
        caseId = 10;
        target = targetLink;
        this.argument = presenter;
    }

    /**
     * Each case casts the emitted value to its own expected type, so a value of another type
     * throws ClassCastException at the start of that case. Each case then runs Kotlin's null
     * checks on the captured values, which throw NullPointerException naming the value if it is
     * null, does its work, and returns.
     */
    @Override
    public final void accept(Object value) {
        int id = caseId;
        // Scratch locals shared by the cases. emptyText is the fallback region name in id 18.
        // result collects a found element or derived value in ids 9, 14, 18 and 21. eroticAllowed
        // is used only in id 14.
        Object emptyText = "";
        Boolean eroticAllowed = null;
        Object result = null;
        // flag starts true and stands for true in several ternaries below. Id 14 reassigns it,
        // except for a child profile, where it keeps this initial true.
        boolean flag = true;
        // Every case ends with return, so none falls through into the next.
        switch (id) {
            case 0:
                {
                    ParsedCache cache = (ParsedCache) target;
                    Object key = argument;
                    com.nytimes.android.external.cache3.Cache memoryCache = cache.memoryCache;
                    // Throws NullPointerException with the message "item is null" before anything
                    // is cached, so a null value never reaches the memory cache.
                    Objects.requireNonNull(value, "item is null");
                    // The entry is a Maybe that emits this same value to each subscriber. It is
                    // stored under the captured key in place of any earlier entry, following the
                    // Cache put contract.
                    memoryCache.put(key, new io.reactivex.internal.operators.maybe.MaybeJust<>(value));
                    // A refresh is considered only under REFRESH_ON_STALE. With any other policy
                    // the value is cached and nothing else happens.
                    if (cache.refreshPolicy == CachePolicy.REFRESH_ON_STALE) {
                        com.nytimes.android.external.store3.base.Persister persister = cache.persister;
                        // The ternary yields flag, which is true at this point, only when the
                        // persister is a RecordProvider and reports STALE for the key. A persister
                        // without record state never triggers a refresh here.
                        if (!(persister instanceof RecordProvider) || ((RecordProvider) persister).getRecordState(key) != RecordState.STALE ? false : flag) {
                            // The network fetch is subscribed with empty consumers for both
                            // success and error, so nothing in this callback reacts to its result
                            // or to a failure.
                            cache.getFromNetwork(key).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
                        }
                    }
                    return;
                }
            // Cases 1 to 6 handle account-setting steps. Cases 1, 2 and 4 always forward their
            // captured string to the view. Cases 3, 5 and 6 first check the server's login mode
            // and show an error resource otherwise.
            case 1:
                {
                    MvpPresenter presenter = (AttachEmailStepOnePresenter) target;
                    String text = (String) argument;
                    ServerResponse response = (ServerResponse) value;
                    // Kotlin parameter checks on the captured values; each throws
                    // NullPointerException naming the value when it is null.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "$text");
                    ((ChangeSettingsView) presenter.getViewState()).applyUpdate(new ShowTextLambda(text));
                    return;
                }
            case 2:
                {
                    MvpPresenter presenter = (ChangeEmailByPasswordPresenter) target;
                    String text = (String) argument;
                    ServerResponse response = (ServerResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "$text");
                    ((ChangeSettingsView) presenter.getViewState()).applyUpdate(new ShowEmailTextLambda(text));
                    return;
                }
            case 3:
                {
                    ChangeEmailStepTwoPresenter presenter = (ChangeEmailStepTwoPresenter) target;
                    String text = (String) argument;
                    CheckLoginResponse response = (CheckLoginResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "$text");
                    // Only LoginMode.CHANGE moves the email change on. Any other mode, including a
                    // null one, shows the address-in-use message resolved through the presenter's
                    // resource resolver.
                    if (response.getLoginMode() == LoginMode.CHANGE) {
                        ((ChangeSettingsView) presenter.getViewState()).applyUpdate(new ChangeEmailStepTwoLambda(presenter, text));
                    } else {
                        presenter.getViewState().showError(presenter.resourceResolver.getString(R.string.change_email_this_address_is_in_use));
                    }
                    return;
                }
            case 4:
                {
                    ResetPasswordStepOnePresenter presenter = (ResetPasswordStepOnePresenter) target;
                    String text = (String) argument;
                    ServerResponse response = (ServerResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "$text");
                    ((ChangeSettingsView) presenter.getViewState()).applyUpdate(new ResetPasswordStepOneAction(presenter, text));
                    return;
                }
            case 5:
                {
                    AttachPhoneStepTwoPresenter presenter = (AttachPhoneStepTwoPresenter) target;
                    String formattedPhone = (String) argument;
                    CheckLoginResponse response = (CheckLoginResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formattedPhone, "$formattedPhone");
                    // Attaching a phone needs LoginMode.ADD; every other mode is treated as the
                    // number already being in use.
                    if (response.getLoginMode() == LoginMode.ADD) {
                        ((ChangeSettingsView) presenter.getViewState()).applyUpdate(new AttachPhoneStepTwoNavigation(presenter, formattedPhone));
                    } else {
                        presenter.getViewState().showError(presenter.resourceResolver.getString(R.string.attach_phone_this_number_is_in_use));
                    }
                    return;
                }
            case 6:
                {
                    ChangePhoneStepTwoPresenter presenter = (ChangePhoneStepTwoPresenter) target;
                    String formattedPhone = (String) argument;
                    CheckLoginResponse response = (CheckLoginResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formattedPhone, "$formattedPhone");
                    // Changing a phone needs LoginMode.CHANGE rather than ADD.
                    if (response.getLoginMode() == LoginMode.CHANGE) {
                        ((ChangeSettingsView) presenter.getViewState()).applyUpdate(new ChangePhoneStepTwoNavigation(formattedPhone, presenter));
                    } else {
                        // The error reuses the attach-phone in-use string resource.
                        presenter.getViewState().showError(presenter.resourceResolver.getString(R.string.attach_phone_this_number_is_in_use));
                    }
                    return;
                }
            case 7:
                {
                    LoginType loginType = (LoginType) target;
                    AuthorizationStepTwoPresenter presenter = (AuthorizationStepTwoPresenter) argument;
                    SessionResponse response = (SessionResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginType, "$loginType");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    // Email logins get an extra onEmailLoginSucceeded call before the general
                    // onLoginSucceeded; other login types get only the latter.
                    if (loginType == LoginType.EMAIL) {
                        presenter.getViewState().onEmailLoginSucceeded();
                    }
                    presenter.getViewState().onLoginSucceeded();
                    ScreenPresenter screenPresenter = presenter.profileInteractor;
                    MvpView viewState = presenter.getViewState();
                    // A null view state fails here with a NullPointerException naming viewState,
                    // before the ScreenView cast.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewState, "viewState");
                    // Passes the presenter's profileInteractor and the view, as a ScreenView, to
                    // AuthorizationRouter for the step that follows a login.
                    AuthorizationRouter.onAuthorized(screenPresenter, (ScreenView) viewState);
                    return;
                }
            case 8:
                {
                    BankCardPresenter presenter = (BankCardPresenter) target;
                    InputCardData inputCardData = (InputCardData) argument;
                    String text = (String) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputCardData, "$inputCardData");
                    // Marks the presenter as processing before binding. bindCard gets the captured
                    // card data and null for its other two arguments.
                    presenter.isProcessing = true;
                    presenter.bindCard(inputCardData, null, null);
                    // Success is shown only after bindCard returns, and the router navigates back
                    // after that.
                    presenter.showPaymentSuccess();
                    MediaItemView.MediaItemViewDefaults.navigateBack(presenter.router, 0, 1, null);
                    return;
                }
            case 9:
                {
                    ContentClickHandler handler = (ContentClickHandler) target;
                    TargetMediaView targetMediaView = (TargetMediaView) argument;
                    MenuResponse response = (MenuResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetMediaView, "$target");
                    // Step one collects the target of every menu item. The list's initial size is
                    // the item count when the items form a Collection, and 10 otherwise.
                    Iterable items = response.getItems();
                    int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
                    ArrayList targets = new ArrayList<>(size);
                    for (MenuItem item : (Iterable<MenuItem>) items) {
                        targets.add(item.getTarget());
                    }
                    ArrayList mediaViews = new ArrayList<>();
                    // Keeps only TargetMediaView targets, so menu items with other kinds of
                    // targets can never match.
                    for (Object candidate : targets) {
                        if (candidate instanceof TargetMediaView) {
                            mediaViews.add(candidate);
                        }
                    }
                    TargetLink.MediaView link = targetMediaView.getLink();
                    Iterator iterator = mediaViews.iterator();
                    Object match;
                    TargetMediaView view;
                    // First search: the first media view whose link has the same non-null name, or
                    // else the same non-null alias, as the requested link; match ends null when
                    // none qualifies. Example: a requested name "x" with a null alias, checked
                    // against views named "y" then "x", stops at the second view.
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                        view = (TargetMediaView) match;
                    } while ((link.getName() != null && kotlin.jvm.internal.Intrinsics.areEqual(link.getName(), view.getLink().getName())
                            || link.getAlias() != null && kotlin.jvm.internal.Intrinsics.areEqual(link.getAlias(), view.getLink().getAlias()) ? 1 : 0)
                            == 0);
                    // With no name or alias match, the code falls back to matching by id.
                    if ((TargetMediaView) match == null) {
                        for (Object mediaView : mediaViews) {
                            Object candidate;
                            Object matchedItem = candidate = mediaView;
                            TargetMediaView view1 = (TargetMediaView) candidate;
                            String name = link.getName();
                            int matches;
                            // The nested ternaries read as "name is null or empty". Only then is
                            // the alias tested the same way, and only then are the link ids
                            // compared. Example: a link with an empty name, a null alias and id 7
                            // matches a view whose link id is 7. A link named "news" that matches
                            // no name never reaches the id comparison.
                            if ((name != null && name.length() != 0 ? 0 : 1) != 0) {
                                String alias = link.getAlias();
                                if ((alias != null && alias.length() != 0 ? 0 : 1) != 0
                                        && link.getId() == view1.getLink().getId()) {
                                    matches = 1;
                                } else {
                                    matches = 0;
                                }
                            } else {
                                matches = 0;
                            }
                            if (matches != 0) {
                                result = matchedItem;
                                break;
                            }
                        }
                        // A match found by id also selects the existing menu item for the
                        // requested target.
                        if ((TargetMediaView) result != null) {
                            handler.router.selectMenuItem(targetMediaView);
                            return;
                        }
                        // With no match at all, the media view is opened directly. A
                        // ResetTimerTask for this handler is then scheduled on itemSource with a
                        // delay argument of 500.
                        handler.router.openMediaView(targetMediaView);
                        handler.itemSource.schedule(new ResetTimerTask(handler), 500L);
                        return;
                    }
                    // A name or alias match selects the menu item for the requested target.
                    handler.router.selectMenuItem(targetMediaView);
                    return;
                }
            case 10:
                {
                    TargetLink targetLink = (TargetLink) target;
                    MvpPresenter presenter = (EpgDetailsPresenter) argument;
                    Throwable error = (Throwable) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetLink, "$targetLink");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    // Logs the error with the TargetLink's string form appended to the message,
                    // then shows the user a generic server-error resource.
                    timber.log.Timber.Forest.e(error, kotlin.jvm.internal.Intrinsics.stringPlus("Can't to download epg from id, id is ", targetLink));
                    ((EpgDetailsView) presenter.getViewState()).showFormattedError(R.string.server_unknown_error_try_again_later);
                    return;
                }
            case 11:
                {
                    EpgPresenter presenter = (EpgPresenter) target;
                    Channel channel = (Channel) argument;
                    io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "$channel");
                    // The channel id joins the presenter's visible ids at the moment this consumer
                    // receives the Disposable.
                    presenter.visibleChannelIds.add(channel.getId());
                    return;
                }
            case 12:
                {
                    MyCollectionPresenter presenter = (MyCollectionPresenter) target;
                    FilterData filterData = (FilterData) argument;
                    List list = (List) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterData, "$filterData");
                    // An empty page shows the no-items state and leaves isLoading unchanged.
                    if (list.isEmpty()) {
                        presenter.getViewState().showNoItems();
                    } else {
                        // isLoading becomes true only for a page of exactly 20 items; any other
                        // non-zero count, such as 19, sets it false.
                        presenter.isLoading = list.size() != 20 ? false : flag;
                        // An earlier filter's empty state is hidden under the new page.
                        presenter.getViewState().hideNoItems();
                        ((PurchaseView) presenter.getViewState()).appendItems(list);
                    }
                    // Analytics are sent for empty and non-empty pages alike, but only when the
                    // filter has a selected item. That item's title and the presenter's content
                    // type label the screen.
                    FilterDataItem selectedItem = filterData.getSelectedItem();
                    if (selectedItem != null) {
                        presenter.sendAnalyticScreen(selectedItem.getTitle(), presenter.contentType);
                    }
                    return;
                }
            case 13:
                {
                    VodPlayerPresenter presenter = (VodPlayerPresenter) target;
                    Integer seasonNumber = (Integer) argument;
                    List list = (List) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    // hasAssets is set before onSeasonSelected runs, while seasons is replaced
                    // only afterwards. During that call the presenter therefore still holds the
                    // previous seasons list.
                    presenter.hasAssets = true;
                    // Unboxing throws NullPointerException if the captured season number is null.
                    int intValue = seasonNumber;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "seasonsWithEpisodes");
                    presenter.onSeasonSelected(intValue, list);
                    presenter.seasons = list;
                    return;
                }
            case 14:
                {
                    MvpPresenter presenter = (EditProfilePresenter) target;
                    Profile targetProfile = (Profile) argument;
                    ProfileListResponse response = (ProfileListResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(targetProfile, "$target");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(response, "it");
                    // A PIN is required when the profile's default and maximum age limit ids
                    // differ; equal ids mean no PIN.
                    boolean ageLimitChanged = targetProfile.getDefaultAgeLimitId() != targetProfile.getMaxAgeLimitId();
                    ((ProfileSettingsView) presenter.getViewState()).setPinRequired(ageLimitChanged);
                    // The current profile is taken from the response through getCurrentProfile and
                    // is null when absent.
                    Profile currentProfile = (Profile) SharedUtilsKt.getCurrentProfile(response).valueOrNull();
                    // PIN editing is offered only when both the current profile and the edited
                    // profile are master profiles.
                    if (currentProfile != null && (currentProfile.isMaster() && targetProfile.isMaster() ? 1 : 0) != 0) {
                        ((ProfileSettingsView) presenter.getViewState()).showEditPin();
                    }
                    Iterator<Profile> iterator = response.getItems().iterator();
                    Object candidate;
                    // Finds the first listed profile whose id equals the edited profile's id, or
                    // null. That listed copy supplies the purchase limits and the erotic setting
                    // below.
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while ((((Profile) candidate).getId() == targetProfile.getId() ? 1 : 0) == 0);
                    Profile listedProfile = (Profile) candidate;
                    // Name editing is shown only for removable profiles; the age limit is shown
                    // for every profile.
                    if (targetProfile.isRemovable()) {
                        ((ProfileSettingsView) presenter.getViewState()).editProfileName(targetProfile.getName());
                    }
                    ((ProfileSettingsView) presenter.getViewState()).showAgeLimit();
                    // Child profiles skip the purchase-PIN and erotic settings. flag then keeps
                    // its initial true, so setPurchaseRestriction receives true and true.
                    if (!targetProfile.isChild()) {
                        PurchaseLimits purchaseLimits;
                        // For a non-child profile, the purchase PIN comes from the listed
                        // profile's purchase limits. A missing listed profile or missing limits
                        // gives false.
                        if (listedProfile != null && (purchaseLimits = listedProfile.getPurchaseLimits()) != null) {
                            flag = purchaseLimits.isPinRequired();
                        } else {
                            flag = false;
                        }
                        ProfileSettingsView viewState = (ProfileSettingsView) presenter.getViewState();
                        // The erotic setting prefers the listed profile's value. It falls back to
                        // the edited profile's own flag when result stays null, which happens when
                        // no listed profile was found.
                        if (listedProfile != null) {
                            eroticAllowed = listedProfile.isEroticAllowed();
                            result = eroticAllowed;
                        }
                        viewState.setEroticAllowed(result == null ? targetProfile.isEroticAllowed() : eroticAllowed.booleanValue());
                    }
                    ((ProfileSettingsView) presenter.getViewState()).setPurchaseRestriction(flag, targetProfile.isChild());
                    return;
                }
            case 15:
                {
                    NewProfilePresenter presenter = (NewProfilePresenter) target;
                    ProfilePatch patch = (ProfilePatch) argument;
                    ServerResponse response = (ServerResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(patch, "$patch");
                    // The patch reaches the interactor before the navigation that clears the back
                    // stack.
                    presenter.profilesInteractor.postProfilePatch(patch);
                    ((ProgressStateView) presenter.getViewState()).navigate(ClearBackStackNavigation.INSTANCE);
                    return;
                }
            case 16:
                {
                    BillingPresenter presenter = (BillingPresenter) target;
                    kotlin.jvm.functions.Function0 doAfterConfirm = (kotlin.jvm.functions.Function0) argument;
                    Throwable exception = (Throwable) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(doAfterConfirm, "$doAfterConfirm");
                    // purchaseCompleted is set before handleError runs, so that call already sees
                    // the purchase as completed. The captured function goes along with the error.
                    presenter.purchaseCompleted = true;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "exception");
                    presenter.handleError(exception, doAfterConfirm);
                    return;
                }
            case 17:
                {
                    RemindersListPresenter presenter = (RemindersListPresenter) target;
                    ContentType contentType = (ContentType) argument;
                    RemindersList reminders = (RemindersList) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    // component1 gives the RemindersList's first component, used here as its item
                    // list.
                    List<BaseContentItem> items = reminders.component1();
                    timber.log.Timber.Forest.d("applied filter");
                    // isLoaded becomes true only when exactly 30 items arrived; any other count
                    // sets it false.
                    presenter.isLoaded = items.size() != 30 ? false : flag;
                    MvpView viewState = presenter.getViewState();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewState, "viewState");
                    ((CatalogView) viewState).showLoadResult(null, presenter.prepareItems(items));
                    // Builds the analytic path by concatenating the prefix with the content type's
                    // string form; a null content type yields "null" at the end.
                    String path = kotlin.jvm.internal.Intrinsics.stringPlus("user/reminders?content_type=", contentType);
                    AnalyticsView viewState1 = (CatalogView) presenter.getViewState();
                    // The screen data combines the MY label, the presenter's filterTitle and the
                    // path built above.
                    AnalyticScreenLabelTypes labelType = AnalyticScreenLabelTypes.MY;
                    String title = presenter.filterTitle;
                    viewState1.showAnalyticData(new ScreenAnalyticData.ScreenData(labelType, title, path));
                    return;
                }
            case 18:
                {
                    SettingsPresenter presenter = (SettingsPresenter) target;
                    List actionsList = (List) argument;
                    kotlin.Pair pair = (kotlin.Pair) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionsList, "$actionsList");
                    // The pair's first part is the account settings; the second is an optional
                    // current location.
                    AccountSettings settings = (AccountSettings) pair.component1();
                    app.util4.Optional locationOptional = (app.util4.Optional) pair.component2();
                    // Logged-in users get ACTIVATE_OTT_TV appended when their settings use an OTT
                    // TV code, followed by LOGOUT.
                    if (presenter.sessionInteractor.isLoggedIn()) {
                        if (settings.isUseOttTvCode()) {
                            actionsList.add(SettingsItem.ACTIVATE_OTT_TV);
                        }
                        actionsList.add(SettingsItem.LOGOUT);
                    }
                    // CHANGE_REGION is inserted at index 1 after the appends, so the list must
                    // already hold at least one item, or add throws IndexOutOfBoundsException.
                    // Example: [A], logged in with an OTT code and a location, becomes [A,
                    // CHANGE_REGION, ACTIVATE_OTT_TV, LOGOUT].
                    if (locationOptional instanceof Some) {
                        actionsList.add(1, SettingsItem.CHANGE_REGION);
                    }
                    ResourceResolver resourceResolver = presenter.resourceResolver;
                    Object[] formatArgs = new Object[1];
                    // The region name comes from the location when one is present. When the
                    // optional holds no value or the name is null, the empty text fills the single
                    // format argument.
                    CurrentLocationResponse response = (CurrentLocationResponse) locationOptional.valueOrNull();
                    if (response != null) {
                        result = response.getCurrentLocationName();
                    }
                    formatArgs[0] = result != null ? result : emptyText;
                    String regionText = resourceResolver.getFormattedString(R.string.choose_region_current_region, formatArgs);
                    ((SettingsView) presenter.getViewState()).showSettings(actionsList, regionText);
                    return;
                }
            case 19:
                {
                    TvChannelPresenter presenter = (TvChannelPresenter) target;
                    Channel channel = (Channel) argument;
                    Epg epg = (Epg) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channel, "$channel");
                    // The channel is set on the presenter before the Epg is selected for it.
                    presenter.setChannel(channel);
                    presenter.selectEpg(epg, channel);
                    return;
                }
            case 20:
                {
                    SpyAnalyticsSenderImpl sender = (SpyAnalyticsSenderImpl) target;
                    ArrayList notSentSpyEvents = (ArrayList) argument;
                    Throwable error = (Throwable) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sender, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notSentSpyEvents, "$notSentSpyEvents");
                    // Re-queues the failed batch by inserting the captured events at index 0 of
                    // the stored list, then writing the list back. Example: stored [c] and
                    // captured [a, b] become [a, b, c].
                    ArrayList events = sender.eventStorage.getNotSentSpyEvents();
                    events.addAll(0, notSentSpyEvents);
                    sender.eventStorage.setNotSentSpyEvents(events);
                    return;
                }
            case 21:
                {
                    BillingManager billingManager = (BillingManager) target;
                    BillingResponseCode originalResponse = (BillingResponseCode) argument;
                    BillingResult billingResult = (BillingResult) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingManager, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(originalResponse, "$originalBillingResponse");
                    // Purchases are searched only after an OK query. Any other code ends the flow
                    // with the original response and an empty list.
                    if (billingResult.billingResponse == BillingResponseCode.OK) {
                        timber.log.Timber.Forest.d("Loaded purchases, searching for skuIdToBuy = " + billingManager.pendingSkuId + " ");
                        // Picks the first purchase whose sku equals pendingSkuId; areEqual also
                        // treats two nulls as equal.
                        for (Object element : (Iterable) billingResult.value) {
                            Object candidate;
                            Object matched = candidate = element;
                            if (kotlin.jvm.internal.Intrinsics.areEqual(((BillingPurchase) candidate).sku, billingManager.pendingSkuId)) {
                                result = matched;
                                break;
                            }
                        }
                        BillingPurchase purchase = (BillingPurchase) result;
                        if (purchase != null) {
                            timber.log.Timber.Forest.d("Purchase found, emitting it for successful purchase flow completion");
                            // A found purchase is reported as OK in a one-element list, in place
                            // of the original response code.
                            billingManager.notifyPurchaseResult(BillingResponseCode.OK, kotlin.collections.CollectionsKt.listOf(purchase));
                            return;
                        }
                        timber.log.Timber.Forest.d("Purchase wasn't found; finishing flow with original onPurchasesUpdated error");
                        // No matching purchase: the original response code is reported with an
                        // empty list.
                        billingManager.notifyPurchaseResult(originalResponse, kotlin.collections.EmptyList.INSTANCE);
                        return;
                    }
                    timber.log.Timber.Forest.d("queryPurchases finished with error; finishing flow with original onPurchasesUpdated error");
                    billingManager.notifyPurchaseResult(originalResponse, kotlin.collections.EmptyList.INSTANCE);
                    return;
                }
            case 22:
                {
                    DevicesRepositoryImpl repository = (DevicesRepositoryImpl) target;
                    DeviceBody deviceBody = (DeviceBody) argument;
                    ServerResponse response = (ServerResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceBody, "$deviceBody");
                    // Publishes the device body's uid rather than the whole body.
                    repository.deviceNameSubject.onNext(deviceBody.getUid());
                    return;
                }
            case 23:
                {
                    MediaPositionRepository repository = (MediaPositionRepository) target;
                    MediaPosition mediaPosition = (MediaPosition) argument;
                    ServerResponse response = (ServerResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaPosition, "$mediaPosition");
                    // Publishes the captured position on the repository's subject once the server
                    // answers.
                    repository.mediaPositionSubject.onNext(mediaPosition);
                    return;
                }
            case 24:
                {
                    MediaPositionRepository repository = (MediaPositionRepository) target;
                    MediaPositionRequest request = (MediaPositionRequest) argument;
                    MediaPositionData data = (MediaPositionData) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "$request");
                    io.reactivex.subjects.Subject<UpdatedMediaPositionData> updatedSubject = repository.updatedMediaPositionSubject;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "it");
                    // Pairs the request with the returned data so subscribers can see which
                    // request the data belongs to.
                    updatedSubject.onNext(new UpdatedMediaPositionData(request, data));
                    return;
                }
            case 25:
                {
                    ProfileRepository repository = (ProfileRepository) target;
                    Profile profile = (Profile) argument;
                    ServerResponse response = (ServerResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profile, "$profile");
                    // Publishes the captured profile after the server call succeeds.
                    repository.changedProfileSubject.onNext(profile);
                    return;
                }
            case 26:
                {
                    AccountCredentialRepository repository = (AccountCredentialRepository) target;
                    String phone = (String) argument;
                    NotificationResponse response = (NotificationResponse) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phone, "$phone");
                    // Publishes the captured phone after the notification response arrives.
                    repository.phoneSubject.onNext(phone);
                    return;
                }
            case 27:
                {
                    PushTokenSender sender = (PushTokenSender) target;
                    String newToken = (String) argument;
                    AccountInfoRouter accountInfoRouter = (AccountInfoRouter) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sender, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newToken, "$newToken");
                    // Clears the untreated-token slot before recording newToken as the last synced
                    // token.
                    sender.settings.setLastUntreatedPushToken("");
                    sender.settings.setLastSyncedPushToken(newToken);
                    // Logs the refresh at warning level.
                    timber.log.Timber.Forest.w("Push token refreshed");
                    return;
                }
            // Id 28, and any id not listed above, lands here.
            default:
                {
                    PurchaseOptionsHandler handler = (PurchaseOptionsHandler) target;
                    ArrayList purchaseOptions = (ArrayList) argument;
                    ArrayList loaded = (ArrayList) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "this$0");
                    // Collects the captured purchase options in analytics, then sends them, in
                    // that order.
                    handler.analytics.collectPurchaseOptions(purchaseOptions);
                    handler.analytics.sendPurchaseOptions(purchaseOptions);
                    return;
                }
        }
    }
}
