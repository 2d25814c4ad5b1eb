/*
 * Sets the QA screen's switches to the stored server choices each time a view attaches. The
 * discovery server type from the ServerSelector is turned into a case number through the
 * ordinal-indexed ServerTypeMappings tables. That number picks one of five radio button ids, with
 * the custom button as the fallback, and the stored logHttpRequestBody flag from AppSettings is
 * sent along with it. The payments server type goes through the second table the same way and
 * picks the test, emulator or, by default, the prod payments button. The view is reached through
 * getViewState, cast to QaView because the presenter extends BaseMvpPresenter without a type
 * argument.
 */
package com.tordaria.zabava.ui.qa.base.presenter;

import qaview.QaView;

import solver.KeyboardIndexUtils;

import moxy.InjectViewState;
import moxy.MvpView;

import app.analytic.data.ScreenAnalyticData;
import app.server.ServerSelector;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;
import app.ui.support.AppSettings;

import app.util4.CacheManager;
import tv.ConfigProvider;
import app.util4.ResourceResolver;

@InjectViewState
public final class QaPresenter extends BaseMvpPresenter {
    public final ResourceResolver appSettings;

    public final AppSettings debugSettings;
    /**
     * The ServerSelector; attachView reads both the discovery and the payments server type from
     * it.
     */
    public final ServerSelector paymentsServerSettings;
    public final CacheManager serverSettings;
    public final ConfigProvider serverTypeStorage;
    public ScreenAnalyticData viewState;

    public QaPresenter(
            CacheManager cacheManager,
            AppSettings appSettings,
            ResourceResolver resourceResolver,
            ServerSelector serverSelector,
            ConfigProvider serverTypeStorage) {
        this.serverSettings = cacheManager;
        this.debugSettings = appSettings;
        this.appSettings = resourceResolver;
        this.paymentsServerSettings = serverSelector;
        this.serverTypeStorage = serverTypeStorage;
        this.viewState = new ScreenAnalyticData.EmptyScreenData();
    }

    /**
     * Runs on every attach, not only the first, so each newly attached view is set from the
     * current stored choices.
     */
    @Override
    public void attachView(MvpView view) {
        super.attachView((QaView) view);
        int serverType = this.paymentsServerSettings.getDiscoveryServerType();
        int useAutotestServer;
        // Example: if serverType has ordinal k and discoveryServerTypes[k] is 3, the prod button
        // is chosen. A type whose table entry stayed 0 falls to the custom button.
        switch (ServerTypeMappings.discoveryServerTypes[KeyboardIndexUtils.ordinalOf(serverType)]) {
            case 1:
                useAutotestServer = R.id.useDemoServer;
                break;
            case 2:
                useAutotestServer = R.id.usePreprodServer;
                break;
            case 3:
                useAutotestServer = R.id.useProdServer;
                break;
            case 4:
                useAutotestServer = R.id.useAutotestServer;
                break;
            default:
                useAutotestServer = R.id.useCustomServer;
                break;
        }
        // Holds the stored logHttpRequestBody flag, which the view puts into the checkbox of that
        // id.
        boolean isCustomServerUrl = this.debugSettings.logHttpRequestBody.getValue();
        ((QaView) getViewState()).setServerUrlSwitcherCheckedState(useAutotestServer, isCustomServerUrl);
        int paymentsServerType = this.paymentsServerSettings.getPaymentsServerType();
        int i = ServerTypeMappings.paymentsServerTypes[KeyboardIndexUtils.ordinalOf(paymentsServerType)];
        // Prod is the default: table entries 0 and 1 both keep it, and only 2 and 3 pick the test
        // or emulator button.
        int useProdPaymentsServer = R.id.useProdPaymentsServer;
        switch (i) {
            case 2:
                useProdPaymentsServer = R.id.useTestPaymentsServer;
                break;
            case 3:
                useProdPaymentsServer = R.id.useEmulatorPaymentsServer;
                break;
            default:
                break;
        }
        ((QaView) getViewState()).setPaymentsUrlSwitcherCheckedState(useProdPaymentsServer);
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.viewState;
    }

    // Maps server type ordinals to the case numbers used in attachView; unlisted types map to 0.
    public static final class ServerTypeMappings {
        public static final int[] discoveryServerTypes;
        public static final int[] paymentsServerTypes;

        static {
            // Each table has one slot per server type value and is indexed by the ordinal that
            // ordinalOf gives.
            int[] discovery = new int[KeyboardIndexUtils.discoveryServerTypeValues().length];
            discovery[KeyboardIndexUtils.ordinalOf(1)] = 1;
            discovery[KeyboardIndexUtils.ordinalOf(2)] = 2;
            discovery[KeyboardIndexUtils.ordinalOf(3)] = 3;
            discovery[KeyboardIndexUtils.ordinalOf(4)] = 4;
            discoveryServerTypes = discovery;
            int[] payments = new int[KeyboardIndexUtils.paymentsServerTypeValues().length];
            // Type 1 gets its own entry, but attachView has no case 1 for payments, so it ends on
            // the prod button just as an unlisted type does.
            payments[KeyboardIndexUtils.ordinalOf(1)] = 1;
            payments[KeyboardIndexUtils.ordinalOf(2)] = 2;
            payments[KeyboardIndexUtils.ordinalOf(3)] = 3;
            paymentsServerTypes = payments;
        }
    }
}
