/*
 * Builds the help screen's diagnostic list as title and value pairs. On the first attach it
 * gathers the app version, login status, OS version, connection type and device UID, and in debug
 * mode it puts six build and session entries in front of them. It appends a DRM summary and shows
 * the list at once. It then loads system info and the ads flag together on the IO scheduler and
 * hands the zipped result or the error to HelpSystemInfoConsumer instances 0 and 1 on the main
 * thread. All titles come from string resources through resourceResolver.
 */
package com.tordaria.zabava.ui.help.presenter;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaDrm;
import android.net.NetworkInfo;
import android.os.Build;

import app.analytic.data.ScreenAnalyticData;
import app.contenttype.StringConstants;
import app.help.HelpView;
import app.pinview.CoreUtilsKt;
import app.player.ads.AdsEnabledSource;
import app.preferences2.UserPreferences;
import app.core.CorePreferences;
import app.rx.schedule.DispatchAdapter;
import text.input.Mask;

import schedulers.RxSchedulers;

import drm.DrmInfo;
import drm.MediaDrmHolder;

import help.HelpSystemInfoConsumer;

import java.io.Serializable;
import java.util.List;

import moxy.InjectViewState;

import ru.rt.video.app.networkdata.data.DiagnosticInfo;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import text.input.CaretString;

import tv.ConfigProvider;
import tv.ErrorConstants;
import app.util4.ResourceResolver;

import io.reactivex.Single;

import kotlin.collections.EmptyList;

import systeminfo.SystemInfoLoader;

@InjectViewState
public final class HelpPresenter extends BaseMvpPresenter<HelpView> {
    /**
     * Supplies the ads-enabled Single that is zipped with system info.
     */
    public final AdsEnabledSource serviceInfo;
    public ScreenAnalyticData defaultScreenAnalytic;

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        // The constructor leaves defaultScreenAnalytic unset, so this throws until it is assigned
        // from outside.
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public final UserPreferences corePreferences;
    public final MediaDrmHolder drmInfoProvider;
    public final ConfigProvider appInfo;
    public final ResourceResolver resourceResolver;
    /**
     * Used both for the immediate active-network lookup and for the asynchronous loadSystemInfo
     * call.
     */
    public final SystemInfoLoader networkProvider;
    public final RxSchedulers schedulers;

    public HelpPresenter(SystemInfoLoader networkProvider, RxSchedulers schedulers, ResourceResolver resourceResolver, UserPreferences corePreferences, ConfigProvider appInfo, MediaDrmHolder drmInfoProvider, AdsEnabledSource serviceInfo) {
        this.networkProvider = networkProvider;
        this.schedulers = schedulers;
        this.resourceResolver = resourceResolver;
        this.corePreferences = corePreferences;
        this.appInfo = appInfo;
        this.drmInfoProvider = drmInfoProvider;
        this.serviceInfo = serviceInfo;
    }

    /**
     * Moxy calls this once for the first view, so the list is built once per presenter.
     */
    @Override
    public void onFirstViewAttach() {
        DrmInfo drmInfo;
        super.onFirstViewAttach();

        // The five base entries in list order: version, authorization, OS, connection and UID.
        DiagnosticInfo[] infos = new DiagnosticInfo[5];
        String appVersionTitle = this.resourceResolver.getString(R.string.help_app_version);
        String appVersion = this.appInfo.getAppVersion();
        infos[0] = new DiagnosticInfo(appVersionTitle, appVersion);
        String authStatusTitle = this.resourceResolver.getString(R.string.help_app_authorization_status);
        UserPreferences preferences = this.corePreferences;
        // A missing login flag counts as logged out, which shows the "none" authorization text.
        Serializable serializable = preferences.loggedIn.getOrDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(serializable, "isLoggedIn.getOrDefault(false)");
        String authStatus;
        if ((Boolean) serializable) {
            // The account name defaults to the empty string. A name that matches neither phone
            // pattern is shown unchanged.
            authStatus = preferences.accountName.getOrDefault("");
            Intrinsics.checkNotNullExpressionValue(authStatus, "accountName");
            Intrinsics.checkNotNullParameter(authStatus, "phoneNumber");
            ErrorConstants errorConstants = ErrorConstants.INSTANCE;
            if (ErrorConstants.phonePattern.matches(authStatus) || ErrorConstants.alternativePhonePattern.matches(authStatus)) {
                Intrinsics.checkNotNullParameter(authStatus, "phone");

                Intrinsics.checkNotNullParameter("+[0] ([000]) [000]-[00]-[00]", "mask");
                Object phoneFormatter = Mask.class;
                Intrinsics.checkParameterIsNotNull("+[0] ([000]) [000]-[00]-[00]", "format");
                EmptyList emptyLists = EmptyList.INSTANCE;

                // A matching account name is reformatted into the layout of this mask string, with
                // no custom notations.
                Mask phoneFormatter2 = new Mask("+[0] ([000]) [000]-[00]-[00]", emptyLists);
                int length = authStatus.length();

                CaretString.CaretGravity.Forward gravity = new CaretString.CaretGravity.Forward(false);
                // The caret sits at the end of the text with forward gravity, so the whole number
                // goes through the mask; only the formatted text is kept.
                CaretString caretString = new CaretString(authStatus, length, gravity);
                authStatus = phoneFormatter2.apply(caretString).formattedText.string;
            }
        } else {
            authStatus = this.resourceResolver.getString(R.string.help_none_authorization);
        }

        Intrinsics.checkNotNullExpressionValue(authStatus,
                "with(corePreferences) {\n                    if (isLoggedIn.getOrDefault(false)) {\n                        val accountName = accountName.getOrDefault(\"\")\n                        if (PhoneFormatter.isValidPhoneNumber(accountName)) {\n                            PhoneFormatter.createFormattedNumber(accountName)\n                        } else {\n                            accountName\n                        }\n                    } else {\n                        resourceResolver.getString(R.string.help_none_authorization)\n                    }\n                }");
        infos[1] = new DiagnosticInfo(authStatusTitle, authStatus);
        String osVersionTitle = this.resourceResolver.getString(R.string.help_os_version);
        String osVersion = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(osVersion, "RELEASE");
        infos[2] = new DiagnosticInfo(osVersionTitle, osVersion);
        String connectionTypeTitle = this.resourceResolver.getString(R.string.help_connection_type);
        // Android returns null when no network is active, and the type then falls back to the
        // "none" connection string.
        NetworkInfo activeNetworkInfo = this.networkProvider.connectivityManager.getActiveNetworkInfo();
        String connectionType;
        if (activeNetworkInfo == null) {
            connectionType = null;
        } else {
            connectionType = activeNetworkInfo.getTypeName();
        }
        String objName = connectionType;
        String connectionTypeName = (objName == null) ? this.resourceResolver.getString(R.string.help_none_connection_type) : objName;
        infos[3] = new DiagnosticInfo(connectionTypeTitle, connectionTypeName);
        String uidTitle = this.resourceResolver.getString(R.string.help_uid);
        // A null device UID fails the check here; the value is then cast to String.
        Serializable corePrj = this.corePreferences.deviceUid.get();
        Intrinsics.checkNotNullExpressionValue(corePrj, "corePreferences.deviceUid.get()");
        String uidInfo = (String) corePrj;
        infos[4] = new DiagnosticInfo(uidTitle, uidInfo);
        List diagnosticInfoList = CoreUtilsKt.mutableListOf(infos);
        // Debug mode only: six entries are inserted at index 0, ahead of the base five. Platform
        // and device type throw if their StringConstants keys were never set.
        if (this.appInfo.isDebugMode()) {
            DiagnosticInfo[] infos2 = new DiagnosticInfo[6];
            String platformTitle = this.resourceResolver.getString(R.string.help_platform);
            String secondaryKey = StringConstants.secondaryKey;
            if (secondaryKey == null) {
                Intrinsics.throwUninitializedPropertyAccessException("platform");
                throw null;
            }
            infos2[0] = new DiagnosticInfo(platformTitle, secondaryKey);

            String deviceTypeTitle = this.resourceResolver.getString(R.string.help_device_type);
            String primaryKey = StringConstants.primaryKey;
            if (primaryKey == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceType");
                throw null;
            }
            infos2[1] = new DiagnosticInfo(deviceTypeTitle, primaryKey);

            String buildTimeTitle = this.resourceResolver.getString(R.string.help_build_time);
            String buildTime = this.appInfo.getBuildTime();
            infos2[2] = new DiagnosticInfo(buildTimeTitle, buildTime);

            String gitShaTitle = this.resourceResolver.getString(R.string.help_git_sha);
            String gitSha = this.appInfo.getGitSha();
            infos2[3] = new DiagnosticInfo(gitShaTitle, gitSha);

            String serverTypeTitle = this.resourceResolver.getString(R.string.server_type);
            // The preferences object is cast to AppSettings, so the injected UserPreferences must
            // also be an AppSettings or this throws.
            String buildServerLabel = CoreUtilsKt.buildServerLabel((app.ui.support.AppSettings) this.corePreferences, this.resourceResolver);
            infos2[4] = new DiagnosticInfo(serverTypeTitle,
                    buildServerLabel);

            String sessionTokenTitle = this.resourceResolver.getString(R.string.help_session_token);

            // A null session id fails the check here. It is shown as the session token, but only
            // in debug mode.
            Serializable serializable2 = this.corePreferences.sessionId.get();
            Intrinsics.checkNotNullExpressionValue(serializable2, "corePreferences.sessionId.get()");
            String sessionId = (String) serializable2;
            infos2[5] = new DiagnosticInfo(sessionTokenTitle, sessionId);
            diagnosticInfoList.addAll(0, CoreUtilsKt.listOf(infos2));
        }

        // With no MediaDrm instance, no properties are queried and the entry shows the unsupported
        // text.
        MediaDrm mediaDrm = drmInfoProvider.mediaDrm;
        if (mediaDrm != null) {
            // Eight named properties are read in the order the DrmInfo constructor takes them.
            // Only the first call uses the local copy; the rest read the field again.
            String vendor = drmInfoProvider.getProperty(mediaDrm, "vendor");
            String version = drmInfoProvider.getProperty(drmInfoProvider.mediaDrm,
                    "version");
            String maxHdcpLevel = drmInfoProvider.getProperty(
                    drmInfoProvider.mediaDrm, "maxHdcpLevel");
            String currentHdcp = drmInfoProvider.getProperty(drmInfoProvider.mediaDrm,
                    "hdcpLevel");
            String systemId = drmInfoProvider.getProperty(drmInfoProvider.mediaDrm,
                    "systemId");
            String securityLevel = drmInfoProvider.getProperty(drmInfoProvider.mediaDrm,
                    "securityLevel");
            String maxNumberOfSessions = drmInfoProvider.getProperty(
                    drmInfoProvider.mediaDrm, "maxNumberOfSessions");
            String oemCryptoApiVersion = drmInfoProvider.getProperty(
                    drmInfoProvider.mediaDrm, "oemCryptoApiVersion");
            drmInfo = new DrmInfo(vendor, version, maxHdcpLevel, currentHdcp, systemId,
                    securityLevel, maxNumberOfSessions, oemCryptoApiVersion);
        } else {
            drmInfo = null;
        }

        String widevineTitle = this.resourceResolver.getString(R.string.help_widevine);
        // The eight values fill the format arguments of help_widevine_info in the same order as
        // the DrmInfo fields.
        String widevineInfo = drmInfo != null ? (this.resourceResolver.getFormattedString(R.string.help_widevine_info,
                drmInfo.vendor,
                drmInfo.version,
                drmInfo.maxHdcpLevel,
                drmInfo.currentHdcp,
                drmInfo.systemId,
                drmInfo.securityLevel,
                drmInfo.maxNumberOfSessions,
                drmInfo.oemCryptoApiVersion)) : this.resourceResolver.getString(R.string.help_widevine_info_unsupported);
        // The DRM entry always comes last, after the debug and base entries.
        diagnosticInfoList.add(new DiagnosticInfo(widevineTitle, widevineInfo));
        // The list is shown before the asynchronous load starts, so the screen does not wait for
        // it.
        getViewState().updateActions(diagnosticInfoList);
        // Both sources subscribe on IO and run concurrently. zip emits one combined value only
        // when both succeed; the first error goes to consumer 1 instead.
        Single loadConnectionType =
                this.networkProvider.loadSystemInfo().subscribeOn(this.schedulers.io());
        Single isAdsEnabled =
                this.serviceInfo.getAdsEnabled().subscribeOn(this.schedulers.io());

        // The pair is combined by DispatchAdapter.TYPE_22 and observed on the main thread before
        // either consumer runs. The subscription is registered through addDisposable.
        addDisposable(Single.zip(loadConnectionType, isAdsEnabled,
                DispatchAdapter.TYPE_22).observeOn(this.schedulers.mainThread())
                .subscribe(new HelpSystemInfoConsumer(this, 0),
                        new HelpSystemInfoConsumer(this, 1)));
    }

}
