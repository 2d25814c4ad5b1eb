/*
 * Runs the main menu. On the first view attach it sends a system boot analytics event built from
 * device, network and Wi-Fi details. It then registers a target link filter, loads the menu
 * through MenuApi, and restarts the app on any playback error. Selection requests go through
 * selectTarget: the services and settings screens map to first and last navigation actions. Other
 * targets map to a position found by searching menuItems and passed to
 * setSelectedPositionForScreen.
 */
package com.tordaria.zabava.ui.menu.presenter;

import android.net.NetworkInfo;
import android.os.Build;

import app.analytic.AnalyticEventSender;
import app.analytic.data.ScreenAnalyticData;
import app.analytics.CpuInfo;
import app.analytics.HwInfo;
import app.analytics.NetworkInterfaces;
import app.analytics.SystemBootAnalyticData;
import app.analytics.WifiInfo;
import app.analytics.hls.DeviceNetworkInfo;
import app.auth.ScreenPresenter;
import app.menu.ui.MenuView;
import app.pinview.CoreUtilsKt;
import app.targetlink.TargetLinkListener;
import app.toast.RxUtils;
import app.ui.support.AppSettings;
import app.ui.support.PlaybackErrorType;

import app.contenttype.StringConstants;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import logging.Logger2;

import menu.MenuApi;
import menu.navigation.MenuResponseConsumer;
import menu.navigation.NavigateFirstScreenAction;
import menu.navigation.NavigateLastScreenAction;

import moxy.InjectViewState;

import io.reactivex.disposables.Disposable;

import compat.ResourceColors;

import ru.rt.video.app.networkdata.data.MenuItem;
import ru.rt.video.app.networkdata.data.mediaview.Target;
import ru.rt.video.app.networkdata.data.mediaview.TargetLink;
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen;
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName;
import ru.rt.video.app.networkdata.data.mediaview.TargetTv;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import schedulers.RxSchedulers;

import events.PlaybackErrorEvents;

@InjectViewState
public final class MenuPresenter extends BaseMvpPresenter<MenuView> {

    public final MenuApi menuApi;

    public final AppSettings appSettings;

    public final RxSchedulers rxSchedulers;

    public final ScreenPresenter screenPresenter;

    public final AnalyticEventSender analyticEventSender;

    public final DeviceNetworkInfo deviceNetworkInfo;

    public final TargetLinkListener targetLinkListener;

    /**
     * Returned by getAnalyticsPolicy; starts as empty screen data.
     */
    public ScreenAnalyticData screenAnalyticData = new ScreenAnalyticData.EmptyScreenData();

    /**
     * Positions in this list are the ones passed to setSelectedPositionForScreen; both selection
     * methods scan it from the front and take the first match.
     */
    public final List<MenuItem> menuItems = new ArrayList();

    /**
     * Lists the Kotlin classes of the three target kinds: screen, media view and TV.
     */
    public final List<KClass<? extends Target<TargetLink>>> supportedTargets = CoreUtilsKt.listOf(Reflection.getOrCreateKotlinClass(TargetScreen.class), Reflection.getOrCreateKotlinClass(TargetMediaView.class), Reflection.getOrCreateKotlinClass(TargetTv.class));

    public Target<?> pendingTarget;

    /**
     * Holds the last link passed to the filter registered in onFirstViewAttach.
     */
    public TargetLink targetLink;

    public MenuPresenter(MenuApi menuApi, AppSettings appSettings, RxSchedulers rxSchedulers, ScreenPresenter screenPresenter, AnalyticEventSender analyticEventSender, DeviceNetworkInfo deviceNetworkInfo, TargetLinkListener targetLinkListener) {
        this.menuApi = menuApi;
        this.appSettings = appSettings;
        this.rxSchedulers = rxSchedulers;
        this.screenPresenter = screenPresenter;
        this.analyticEventSender = analyticEventSender;
        this.deviceNetworkInfo = deviceNetworkInfo;
        this.targetLinkListener = targetLinkListener;
    }

    @Override
    public final ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalyticData;
    }

    /**
     * Returns whether a selection or navigation was issued. Only TargetScreen targets are matched
     * by screen name; every other target is matched by whole-target equality in selectMenuItem.
     */
    public final boolean selectTarget(Target<?> target) {
        Intrinsics.checkNotNullParameter(target, "target");
        if (target instanceof TargetScreen) {
            TargetScreenName screenName = ((TargetScreen) target).getLink().getScreenName();
            boolean z = true;
            // SERVICES and SETTINGS never search the list and always return true.
            if (screenName == TargetScreenName.SERVICES) {
                ((MenuView) getViewState()).applyUpdate(NavigateFirstScreenAction.INSTANCE);
            } else if (screenName == TargetScreenName.SETTINGS) {
                ((MenuView) getViewState()).applyUpdate(NavigateLastScreenAction.INSTANCE);
            } else {
                // Finds the first item whose target item is a ScreenItem with the requested screen
                // name; items without a ScreenItem compare as null and are skipped. For example, a
                // match at the third item gives i = 2, selects position 2 and returns true; no
                // match leaves i = -1, selects nothing and returns false.
                Iterator<MenuItem> it = this.menuItems.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    Object item = it.next().getTarget().getItem();
                    TargetLink.ScreenItem screenItem = item instanceof TargetLink.ScreenItem ? (TargetLink.ScreenItem) item : null;
                    if ((screenItem != null ? screenItem.getScreenName() : null) == screenName) {
                        break;
                    }
                    i++;
                }
                if (i > -1) {
                    getViewState().setSelectedPositionForScreen(i);
                }
                if (i <= -1) {
                    z = false;
                }
            }
            return z;
        }
        return selectMenuItem(this.menuItems, target);
    }

    /**
     * Returns false and changes nothing for an empty list or when no target matches.
     */
    public final boolean selectMenuItem(List<MenuItem> list, Target<?> target) {
        Iterator<MenuItem> iterator = list.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            } else if (Intrinsics.areEqual(iterator.next().getTarget(), target)) {
                break;
            } else {
                index++;
            }
        }
        if (index > -1) {
            getViewState().setSelectedPositionForScreen(index);
        }
        if (index > -1) {
            return true;
        }
        return false;
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The two local addresses are later passed to NetworkInterfaces in swapped order, second
        // before first.
        Pair<String, String> addresses = deviceNetworkInfo.findLocalIpAddress();
        String first = addresses.getFirst();
        String second = addresses.getSecond();
        // The serial is read only on SDK 25 or lower; newer devices report null.
        String serial = Build.VERSION.SDK_INT <= 25 ? Build.SERIAL : null;
        NetworkInfo activeNetworkInfo = deviceNetworkInfo.connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as disabled, the same as a network that is not
        // connected.
        String networkState = (activeNetworkInfo != null && activeNetworkInfo.isConnected()) ? "enabled" : "disabled";
        String ipv6Address = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // takes the first non-loopback IPv6 address of any interface
            search:
            while (true) {
                if (!networkInterfaces.hasMoreElements()) {
                    break;
                }
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (true) {
                    if (!inetAddresses.hasMoreElements()) {
                        break;
                    }
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && (address instanceof Inet6Address)) {
                        ipv6Address = ((Inet6Address) address).getHostAddress().toString();
                        break search;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.INSTANCE.error(e);
        }
        // The DHCP gateway is sent as the decimal string of its raw int value, not in dotted form.
        NetworkInterfaces interfacesInfo = new NetworkInterfaces(second, networkState, first, ipv6Address, String.valueOf(deviceNetworkInfo.wifiManager.getDhcpInfo().gateway));
        // A result of 0 from checkSelfPermission means fine location is granted; without it the
        // SSID is null.
        String ssid = ResourceColors.checkSelfPermission(deviceNetworkInfo.context, "android.permission.ACCESS_FINE_LOCATION") == 0 ? deviceNetworkInfo.wifiManager.getConnectionInfo().getSSID() : null;
        String platform = StringConstants.platform;
        // Throws an uninitialized-property exception if the platform constant was never set, which
        // aborts the rest of this method.
        if (platform == null) {
            Intrinsics.throwUninitializedPropertyAccessException("platform");
            throw null;
        }
        // The event bundles serial, interfaces, Wi-Fi SSID and frequency, brand, model, platform,
        // processor count, SDK level, app version and last update time.
        analyticEventSender.sendEvent(analyticEventSender.analyticEventHelper.createSystemBootEvent(new SystemBootAnalyticData(serial, interfacesInfo, new WifiInfo(ssid, deviceNetworkInfo.wifiManager.getConnectionInfo().getFrequency()), new HwInfo(Build.BRAND, Build.MODEL, platform), new CpuInfo(Runtime.getRuntime().availableProcessors()), String.valueOf(Build.VERSION.SDK_INT), deviceNetworkInfo.configSource.getAppVersion(), deviceNetworkInfo.eventSender.getLastUpdateTime())));
        // Registered before the menu request, so links seen from now on are recorded into
        // targetLink.
        this.targetLinkListener.onFilter(new SelectLinkLambda());
        // Consumer 0 handles the loaded menu and consumer 1 the error.
        Disposable menuSubscription = RxUtils.observeOnMaybe(this.menuApi.getMenu(), this.rxSchedulers).subscribe(new MenuResponseConsumer(this, 0), new MenuResponseConsumer(this, 1));
        addDisposable(menuSubscription);
        // Every playback error type leads to the same app restart.
        addDisposable(PlaybackErrorEvents.INSTANCE.subscribe(new ErrorLambda()));
    }

    public final class SelectLinkLambda extends Lambda implements Function1 {
        public SelectLinkLambda() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            TargetLink targetLink = (TargetLink) value;
            Intrinsics.checkNotNullParameter(targetLink, "it");
            // Stores the link and returns false for every link it sees.
            MenuPresenter.this.targetLink = targetLink;
            return Boolean.FALSE;
        }
    }

    public final class ErrorLambda extends Lambda implements Function1 {
        public ErrorLambda() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            Intrinsics.checkNotNullParameter((PlaybackErrorType) value, "it");
            // The error type is only null-checked; its value does not change the result.
            MenuPresenter.this.getViewState().restartApp();
            return Unit.INSTANCE;
        }
    }
}
