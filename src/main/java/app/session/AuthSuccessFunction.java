/*
 * Finishes a successful login by combining three results with the SessionResponse captured at
 * construction: a Boolean that is only null-checked, the profile list and the DRM settings. It
 * stores the Widevine license URL and the need-PIN-for-purchase flag through
 * authRepository.sessionStorage. It sends an auth-success event only when an analytic action was
 * given, and an authorization event every time. It then publishes AuthEvent.LOGIN on the owner's
 * appEventRelay and returns the captured response unchanged, so this step only adds side effects.
 */
package app.session;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.AnalyticEventSender;
import app.analytic.SimpleAnalyticEventSender;
import app.di.AuthEvent;
import app.util3.SharedUtilsKt;

import ru.rt.video.app.analytic.events.AnalyticActions;
import ru.rt.video.app.networkdata.data.AccountSettings;
import ru.rt.video.app.networkdata.data.DrmSettings;
import ru.rt.video.app.networkdata.data.Profile;
import ru.rt.video.app.networkdata.data.ProfileListResponse;
import ru.rt.video.app.networkdata.data.PurchaseLimits;
import ru.rt.video.app.networkdata.data.SessionResponse;
import ru.rt.video.app.networkdata.data.auth.LoginMode;
import ru.rt.video.app.networkdata.data.auth.LoginType;

import io.reactivex.functions.Function3;

public final class AuthSuccessFunction implements Function3 {
    public final AuthInteractor owner;
    /**
     * May be null; when it is, the auth-success event is skipped.
     */
    public final AnalyticActions analyticAction;
    public final LoginType loginType;
    public final LoginMode loginMode;
    /**
     * May be null; the authorization event then carries a null btbType.
     */
    public final AccountSettings accountSettings;
    public final SessionResponse sessionResponse;

    public AuthSuccessFunction(AuthInteractor owner, AnalyticActions analyticAction, LoginType loginType, LoginMode loginMode, AccountSettings accountSettings, SessionResponse sessionResponse) {
        this.owner = owner;
        this.analyticAction = analyticAction;
        this.loginType = loginType;
        this.loginMode = loginMode;
        this.accountSettings = accountSettings;
        this.sessionResponse = sessionResponse;
    }

    @Override
    public final Object apply(Object flag, Object profileInfo, Object drmSettings) {
        // Unchecked casts: arguments of other types throw ClassCastException before any side
        // effect happens.
        Boolean flagValue = (Boolean) flag;
        ProfileListResponse profiles = (ProfileListResponse) profileInfo;
        DrmSettings drmSet = (DrmSettings) drmSettings;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginType, "$loginType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginMode, "$loginMode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionResponse, "$sessionResponse");
        // The Boolean's value is never read; it only has to be non-null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flagValue, "$noName_0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profiles, "profile");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drmSet, "drmSettings");
        // The URL is stored before any analytics are sent, so it is already saved if a later step
        // throws.
        String widevine = drmSet.getLicenseServerUrls().getWidevine();
        // An empty Widevine URL leaves the stored value untouched; any non-empty one is written
        // through setWidevineLicenseUrl.
        if (widevine.length() > 0 ) {
            owner.authRepository.sessionStorage.setWidevineLicenseUrl(widevine);
        }
        if (analyticAction != null) {
            SimpleAnalyticEventSender simpleAnalyticEventSender = owner.analyticsManager;
            Objects.requireNonNull(simpleAnalyticEventSender);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticAction, "action");
            simpleAnalyticEventSender.sendEvent(simpleAnalyticEventSender.analyticEventHelper.createAuthSuccessEvent(analyticAction));
        }
        // A null current profile skips the purchase-limit lookup and leaves the default below.
        Profile currentProfile = (Profile) SharedUtilsKt.getCurrentProfile(profiles).valueOrNull();
        // Defaults to false when there is no current profile or it has no purchase limits; the
        // result is stored through setNeedPinForBuy.
        boolean isPinRequired = false;
        if (currentProfile != null) {
            PurchaseLimits purchaseLimits = currentProfile.getPurchaseLimits();
            if (purchaseLimits != null) {
                isPinRequired = purchaseLimits.isPinRequired();
            }
        }
        owner.authRepository.sessionStorage.setNeedPinForBuy(isPinRequired);
        AnalyticEventSender analyticEventSender = owner.analyticsActions;
        String btbType = accountSettings == null ? null : accountSettings.getBtbType();
        Objects.requireNonNull(analyticEventSender);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginType, "loginType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginMode, "loginMode");
        // The fourth argument is always null here; only loginType, loginMode and btbType vary.
        analyticEventSender.sendEvent(analyticEventSender.analyticEventHelper.createAuthorizationEvent(loginType, loginMode, btbType, null));
        // LOGIN is published after both storage writes, so subscribers already see the new URL and
        // PIN flag.
        owner.appEventRelay.onNext(AuthEvent.LOGIN);
        // Returns the captured response, not anything built from the three inputs.
        return sessionResponse;
    }
}
