/*
 * Drives the service list screen. On first view attach it requests the services through the
 * interactor, observed on the configured schedulers, and subscribes to purchase options from the
 * analytics sender, keeping both subscriptions in the presenter's disposables. selectItem matches
 * a chosen tab item against the tabs list by media view id, shows that tab's media view,
 * optionally restores the saved focus positions and reports screen analytics for the tab. The tabs
 * and saved positions are public fields that selectItem reads.
 */
package com.tordaria.zabava.ui.service.list.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;
import app.presenter.actions.PresenterResultConsumer;
import app.servicelist.PurchaseOptionsConsumer;
import app.servicelist2.ServiceListView;
import app.tabs.card.TabsModel;
import app.toast.RxUtils;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import java.util.Iterator;
import java.util.List;

import moxy.InjectViewState;

import billing.AnalyticsSender;

import ru.rt.video.app.analytic.events.AnalyticScreenLabelTypes;
import ru.rt.video.app.networkdata.data.ServiceTabWithMediaView;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ResourceResolver;

import io.reactivex.disposables.Disposable;

import kotlin.collections.EmptyList;

import services.ServiceInteractor;

@InjectViewState
public final class ServiceListPresenter extends BaseMvpPresenter<ServiceListView> {
    public final AnalyticsSender analyticsInteractor;
    public final RxSchedulers rxSchedulers;
    public final ServiceInteractor serviceInteractor;
    /**
     * Starts as empty screen data and is exactly what getAnalyticsPolicy returns.
     */
    public ScreenAnalyticData screenAnalytic = new ScreenAnalyticData.EmptyScreenData();
    /**
     * -1 means no position is saved; selectItem restores focus only when both positions differ
     * from -1.
     */
    public int selectedItemPosition;
    public int selectedTabPosition;
    public final ResourceResolver resourceResolver;
    /**
     * Starts empty, so selectItem finds no match and does nothing until tabs are assigned.
     */
    public List<ServiceTabWithMediaView> tabs = EmptyList.INSTANCE;

    public ServiceListPresenter(ServiceInteractor serviceInteractor, AnalyticsSender analyticsSender, RxSchedulers rxSchedulers, ResourceResolver resourceResolver) {
        this.serviceInteractor = serviceInteractor;
        this.analyticsInteractor = analyticsSender;
        this.rxSchedulers = rxSchedulers;
        this.resourceResolver = resourceResolver;
        this.selectedTabPosition = -1;
        this.selectedItemPosition = -1;
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        return this.screenAnalytic;
    }

    /**
     * Success goes to a PresenterResultConsumer that receives the flag z, and errors go to
     * PurchaseOptionsConsumer in mode 1; the disposable is tracked so it can be cleared with the
     * presenter.
     */
    public final void loadServices(boolean z) {
        Disposable subscribe = applyObservableDefaults(RxUtils.observeOnMaybe(this.serviceInteractor.getServices(), this.rxSchedulers)).subscribe(new PresenterResultConsumer(this, z), new PurchaseOptionsConsumer(this, 1));
        this.disposables.add(subscribe);
    }

    /**
     * Linear search for the first tab whose media view id equals the item id. Example: tabs with
     * media view ids 3 and 7 and an item with id 7 select the second tab; an id matching no tab
     * leaves the view untouched.
     */
    public final void selectItem(TabsModel.TabItem tabItem, boolean z) {
        ServiceTabWithMediaView serviceTabWithMediaView;
        Object obj;
        Intrinsics.checkNotNullParameter(tabItem, "item");
        Iterator<ServiceTabWithMediaView> it = this.tabs.iterator();
        while (true) {
            serviceTabWithMediaView = null;
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            ServiceTabWithMediaView serviceTabWithMediaView2 = (ServiceTabWithMediaView) obj;
            if (serviceTabWithMediaView2.getMediaView().getId() == tabItem.getId()) {
                serviceTabWithMediaView = serviceTabWithMediaView2;
            }
            // Leaves at the first match, so when ids repeat, later tabs are never considered.
            if (serviceTabWithMediaView != null) {
                break;
            }
        }
        ServiceTabWithMediaView serviceTabWithMediaView3 = (ServiceTabWithMediaView) obj;
        if (serviceTabWithMediaView3 != null) {
            getViewState().showMediaView(serviceTabWithMediaView3.getMediaView());
            // Restoring happens only when the caller asks for it and both positions were saved.
            if (z && this.selectedTabPosition != -1 && this.selectedItemPosition != -1) {
                getViewState().restoreLastPosition(this.selectedItemPosition, this.selectedTabPosition);
            }
            ServiceListView viewState = getViewState();
            String tabName = serviceTabWithMediaView3.getTabName();
            String alias = serviceTabWithMediaView3.getTarget().getAlias();
            // A null alias falls back to the target name. Example: alias null and name "movies"
            // gives the path "user/media_views/alias/movies".
            if (alias == null) {
                alias = serviceTabWithMediaView3.getTarget().getName();
            }
            viewState.showAnalyticData(new ScreenAnalyticData.ScreenData(AnalyticScreenLabelTypes.SCREEN, tabName, Intrinsics.stringPlus("user/media_views/alias/", alias)));
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The initial load passes false as the consumer flag.
        loadServices(false);
        // Purchase option events go to PurchaseOptionsConsumer in mode 0; errors, completion and
        // subscription are handled by the empty handlers.
        Disposable subscribe = this.analyticsInteractor.getPurchaseOptions().subscribe(new PurchaseOptionsConsumer(this, 0), EmptyHandlers.ERROR_HANDLER, EmptyHandlers.COMPLETE_HANDLER, EmptyHandlers.SUBSCRIBE_HANDLER);
        addDisposable(subscribe);
    }
}
