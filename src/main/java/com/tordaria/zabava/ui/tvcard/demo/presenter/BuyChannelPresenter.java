/*
 * Presents a channel purchase offer built from the channel's first purchase option. The channel
 * must be set before first view attach, and getChannel and getAnalyticsPolicy throw while their
 * fields are unset. On first attach it builds the title, status text and action list, shows them,
 * loads service info for the first option's service id and reloads that info after each purchase
 * result. showPurchaseOptions hands the view a navigation step that opens the purchase for the
 * first option.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter;

import app.analytic.data.ScreenAnalyticData;

import kotlin.Lazy;
import kotlin.Unit;

import buychannelcallbacks.BuyChannelCallbacks;

import app.preview.BuyChannelView;

import kotlin.collections.CollectionsKt;

import billing.PurchaseResult;

import events.PurchaseResultEvents;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import io.reactivex.internal.operators.single.SingleDoAfterTerminate;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import moxy.InjectViewState;

import app.mvp.PresenterAction;

import app.purchase3.PurchaseOptionState;

import io.reactivex.Single;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.PurchaseInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import app.toast.RxUtils;

import schedulers.RxSchedulers;

import services.ServiceInteractor;

import app.util4.ResourceResolver;

@InjectViewState
public final class BuyChannelPresenter extends BaseMvpPresenter<BuyChannelView> {
    /**
     * Computed on first read from the channel's first purchase option and then cached, so later
     * changes to channel are not seen; -1 stands for no option or no service id.
     */
    public final Lazy selectedServiceId;
    public final ServiceInteractor purchaseInteractor;
    public final RxSchedulers schedulers;
    public final ResourceResolver resourceResolver;

    public ScreenAnalyticData defaultScreenAnalytic;
    public Channel channel;
    public Service service;
    public boolean purchaseRequested;

    public BuyChannelPresenter(ServiceInteractor purchaseInteractor, RxSchedulers schedulers, ResourceResolver resourceResolver) {
        this.purchaseInteractor = purchaseInteractor;
        this.schedulers = schedulers;
        this.resourceResolver = resourceResolver;
        this.selectedServiceId = LazyKt.lazy(new SelectedServiceIdProvider());
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData data = this.defaultScreenAnalytic;
        if (data != null) return data;
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    public final Channel getChannel() {
        Channel c = this.channel;
        if (c != null) return c;
        Intrinsics.throwUninitializedPropertyAccessException("channel");
        throw null;
    }

    public final String getPurchaseStatus(Channel channel) {
        ArrayList<PurchaseOption> options = channel.getPurchaseOptions();
        PurchaseInfo info = null;
        if (options != null) {
            PurchaseOption first = CollectionsKt.firstOrNull(options);
            if (first != null) {
                info = first.getPurchaseInfo();
            }
        }
        String status = info == null ? null : info.getStatus();
        // The fallback text is used when there are no options, the first option is missing, its
        // purchase info is null or its status is null.
        return status == null ? this.resourceResolver.getString(ru.rt.video.app.tw.R.string.buy_service_to_view_channel) : status;
    }

    public final void loadService() {
        // -1 means there is no service to load, so the view is cleared and no request is made.
        if (((Number) this.selectedServiceId.getValue()).intValue() == -1) {
            ((BuyChannelView) getViewState()).clearData();
            return;
        }
        // getValue is read again here; the Lazy returns the cached id without recomputing it.
        Single serviceInfo = RxUtils.observeOnMaybe(this.purchaseInteractor.getServiceInfo(((Number) this.selectedServiceId.getValue()).intValue()), this.schedulers);
        BuyChannelCallbacks onSubscribe = new BuyChannelCallbacks(this, 0);
        SingleDoOnSubscribe withSubscribe = new SingleDoOnSubscribe<>(serviceInfo, onSubscribe);
        PresenterAction onFinally = new PresenterAction(this, 0);
        // BuyChannelCallbacks 0 runs at subscription, 1 handles the service info and 2 the error,
        // and PresenterAction 0 runs after either outcome once the subscriber's callback has
        // returned.
        Disposable disposable = new SingleDoAfterTerminate<>(withSubscribe, onFinally).subscribe(new BuyChannelCallbacks(this, 1), new BuyChannelCallbacks(this, 2));
        disposables.add(disposable);
    }

    public final void showPurchaseOptions(Channel channel) {
        ArrayList<PurchaseOption> purchaseOptions = channel.getPurchaseOptions();
        // Does nothing when the channel has no options; only the first option is ever offered.
        if (purchaseOptions != null) {
            PurchaseOption option = CollectionsKt.firstOrNull(purchaseOptions);
            if (option != null) {
                ((BuyChannelView) getViewState()).applyUpdate(new BuyChannelPresenter$OpenPurchaseLambda(option, channel));
            }
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The title format gets the channel name and the first option's service name, or an empty
        // string when the options, the first option or its name are missing.
        int res = ru.rt.video.app.tw.R.string.channel_available_in_tv_packet_full;
        Object[] args = new Object[2];
        args[0] = getChannel().getName();
        ArrayList<PurchaseOption> purchaseOptions = getChannel().getPurchaseOptions();
        PurchaseOption option;
        String serviceName;
        if (purchaseOptions == null || (option = CollectionsKt.firstOrNull(purchaseOptions)) == null
                || (serviceName = option.getServiceName()) == null) {
            serviceName = "";
        }
        args[1] = serviceName;
        String title = resourceResolver.getString(res, args);
        String status = getPurchaseStatus(getChannel());
        Channel channel = getChannel();

        ArrayList<Action> actions = new ArrayList<>();

        // Only the state's isTrial, isCancellable, subtitle, isPriceVisible and hasAlternatives
        // fields are read below.
        PurchaseOptionState state = new PurchaseOptionState(channel.getPurchaseOptions(), this.resourceResolver, channel.getUsageModel());

        // A non-cancellable trial adds action 1, whose enabled flag is the price visibility, then
        // action 2 when alternatives exist. For example a non-cancellable trial with alternatives
        // gives ids 1, 2, 4, 3, and any other state gives 4, 3.
        if (state.isTrial && !state.isCancellable) {
            String subtitle = state.subtitle;
            boolean isPriceVisible = state.isPriceVisible;
            actions.add(new Action(1L, subtitle, isPriceVisible));
            if (state.hasAlternatives) {
                actions.add(new Action(2L, this.resourceResolver.getString(ru.rt.video.app.tw.R.string.buy_channel_variants), false, 4));
            }
        }

        // Mask 4 makes actions 2, 4 and 3 enabled despite the false argument; 4 is always added
        // before 3.
        actions.add(new Action(4L, this.resourceResolver.getString(ru.rt.video.app.tw.R.string.service_composition_button), false, 4));
        actions.add(new Action(3L, this.resourceResolver.getString(ru.rt.video.app.tw.R.string.switch_channel), false, 4));

        ((BuyChannelView) getViewState()).showBasicInfo(actions, getChannel().getFullLogo(), title, status);
        // Service info is requested only after the basic info is shown, and the purchase-result
        // subscription is made after this first request.
        loadService();
        PurchaseResultEvents events = PurchaseResultEvents.INSTANCE;
        addDisposable(PurchaseResultEvents.subscribe(new ReloadServiceOnPurchaseResult()));
    }

    /**
     * Returns the first purchase option's service id as a boxed Integer, or -1 when the option
     * list is null or empty or the id is null.
     */
    private final class SelectedServiceIdProvider extends Lambda implements Function0 {
        SelectedServiceIdProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            ArrayList<PurchaseOption> purchaseOptions = BuyChannelPresenter.this.getChannel().getPurchaseOptions();
            int serviceIdOrDefault = -1;
            if (purchaseOptions != null) {
                PurchaseOption option = CollectionsKt.firstOrNull(purchaseOptions);
                if (option != null) {
                    Integer serviceId = option.getServiceId();
                    if (serviceId != null) {
                        serviceIdOrDefault = serviceId;
                    }
                }
            }
            return serviceIdOrDefault;
        }
    }

    /**
     * Each purchase result reloads only the service info; the title and actions shown at attach
     * stay as they were.
     */
    private final class ReloadServiceOnPurchaseResult extends Lambda implements Function1 {
        ReloadServiceOnPurchaseResult() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((PurchaseResult) obj, "it");
            BuyChannelPresenter.this.loadService();
            return Unit.INSTANCE;
        }
    }

    /**
     * Value type for one button: equal when id, title and enabled flag all match; titles are
     * compared with equals, so a String title does not equal a StringBuilder with the same text.
     */
    public static final class Action {
        public final long id;
        public final CharSequence title;
        public final boolean isEnabled;

        /**
         * Stores isEnabled as given; the four-argument constructor below can override it.
         */
        public Action(long id, CharSequence title, boolean isEnabled) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.id = id;
            this.title = title;
            this.isEnabled = isEnabled;
        }

        // Default-arguments constructor: bit 4 of the mask selects the default isEnabled = true.
        public Action(long id, CharSequence title, boolean isEnabled, int mask) {
            Intrinsics.checkNotNullParameter(title, "title");
            boolean enabled = (mask & 4) != 0 ? true : isEnabled;
            this.id = id;
            this.title = title;
            this.isEnabled = enabled;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Action)) return false;
            Action th = (Action) other;
            if (this.id != th.id) return false;
            if (!Intrinsics.areEqual(this.title, th.title)) return false;
            return this.isEnabled == th.isEnabled;
        }

        @Override
        public int hashCode() {
            // The hash is (hash(id) × 31 + title hash) × 31, plus 1 if enabled and 0 otherwise;
            // for example id 3 enabled with title hash h gives (93 + h) × 31 + 1.
            int hashCode = ((Long.hashCode(this.id) * 31) + this.title.hashCode()) * 31;
            boolean isEnabled = this.isEnabled;
            int val = isEnabled ? 1 : isEnabled ? 1 : 0;
            return hashCode + val;
        }

        @Override
        public String toString() {
            return text.StringBuilders.create("Action(id=").append(this.id)
                    .append(", title=").append((Object) this.title).append(", isEnabled=").append(this.isEnabled).append(')').toString();
        }
    }
}
