/*
 * Runs the transformer edit screen. onFirstViewAttach branches on the service and purchaseOption
 * fields, which must be assigned before the first attach. With a service it builds the purchase
 * option items, derives a screen state from the service's type, activity and first purchase
 * option, shows the title and sub-services and loads the media view. Otherwise it loads purchase
 * options for mediaViewId with an optional save state. Both paths then subscribe to purchase
 * options and purchase results from the analytics sender. buyVariant packs the variant id and
 * current components into arguments and navigates through PurchaseNavigation for the service's
 * first purchase option.
 */
package com.tordaria.zabava.ui.service.transformer.editcomponents.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.analytic.data.ScreenAnalyticData;
import app.purchase.transformer.EditTransformerConsumer;
import app.purchase.transformer.PurchaseNavigationLambda;
import app.purchase.transformer.ResetTransformerLambda;
import app.purchase.transformer.TransformerSelectedLambda;
import app.cache.CallbackConsumer;
import app.toast.RxUtils;
import app.transformer.editcomponents.EditTransformerView;
import app.ui.support.ErrorMessageResolver;
import app.ui.support.PurchaseOptionItems;
import app.ui.support.ScreenRouter;
import app.util3.SharedUtilsKt;

import handlers.EmptyHandlers;

import schedulers.RxSchedulers;

import epg.details.EpgDetailsErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.transformer.state.TransformerState;

import moxy.InjectViewState;

import billing.AnalyticsSender;

import ru.rt.video.app.networkdata.data.PurchaseAction;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.ServiceComplexOption;
import ru.rt.video.app.networkdata.data.ServiceType;
import ru.rt.video.app.networkdata.data.Variant;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.tw_moxy.BaseMvpPresenter;

import app.util4.ArgumentsExtractor;
import app.util4.ResourceResolver;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import services.ServiceInteractor;

@InjectViewState
public final class EditTransformerPresenter extends BaseMvpPresenter<EditTransformerView> {
    public final AnalyticsSender analyticsSender;
    /**
     * Must be assigned before getAnalyticsPolicy is called, or that call throws.
     */
    public ScreenAnalyticData defaultScreenAnalytic;
    public final ErrorMessageResolver errorMessageResolver;
    public final HashMap<Integer, MediaView> mediaViews = new HashMap<>();
    public final RxSchedulers rxSchedulers;
    public final ScreenRouter router;
    public final ServiceInteractor serviceInteractor;
    public final ResourceResolver resourceResolver;
    /**
     * Created in onFirstViewAttach on the service path; showService throws if it was never set.
     */
    public PurchaseOptionItems purchaseHelper;

    public Service service;
    /**
     * Selected component ids, empty at start; they are sent with purchases, restored into the view
     * by showService and passed to showServiceChannels.
     */
    public List<Integer> components = EmptyList.INSTANCE;
    /**
     * -1 until assigned; loadPurchaseState queries purchase options with whatever value it holds.
     */
    public int mediaViewId = -1;
    /**
     * May be null; it is passed to showSubServices alongside the service's own limit.
     */
    public Integer componentsSubscribeLimit;
    public PurchaseOption purchaseOption;
    /**
     * One-shot flag: showService clears it before starting the purchase.
     */
    public boolean shouldOpenPurchaseDialog;

    public EditTransformerPresenter(ServiceInteractor serviceInteractor, AnalyticsSender analyticsSender, RxSchedulers rxSchedulers2, ErrorMessageResolver errorMessageResolver2, ResourceResolver resourceResolver, ScreenRouter screenRouter) {
        this.serviceInteractor = serviceInteractor;
        this.analyticsSender = analyticsSender;
        this.rxSchedulers = rxSchedulers2;
        this.errorMessageResolver = errorMessageResolver2;
        this.resourceResolver = resourceResolver;
        this.router = screenRouter;
    }

    /**
     * Shared by every variant listener. It first shows a progress state for variant i, then
     * navigates to the first purchase option with a new empty argument map, so no variant id or
     * components are added here. With no service or purchase options only the progress state is
     * shown.
     */
    public static final void onVariantSelected(EditTransformerPresenter editTransformerPresenter, int i) {
        editTransformerPresenter.getViewState().updateTransformerScreenState(new TransformerState.ProgressState(i));
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        Service service2 = editTransformerPresenter.service;
        if (service2 != null) {
            ArrayList<PurchaseOption> purchaseOptions = service2.getPurchaseOptions();
            if (purchaseOptions != null) {
                PurchaseOption firstOrNull = CollectionUtils.firstOrNull(purchaseOptions);
                if (firstOrNull != null) {
                    editTransformerPresenter.getViewState().applyUpdate(new PurchaseNavigationLambda(firstOrNull, linkedHashMap, editTransformerPresenter));
                }
            }
        }
    }

    @Override
    public ScreenAnalyticData getAnalyticsPolicy() {
        ScreenAnalyticData screenAnalyticData = this.defaultScreenAnalytic;
        if (screenAnalyticData != null) {
            return screenAnalyticData;
        }
        // An unset field raises UninitializedPropertyAccessException; the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("defaultScreenAnalytic");
        throw null;
    }

    /**
     * Picks the screen state in a fixed order: an all-inclusive type gives SubscribedState, an
     * inactive service gives SelectState, and an active one gives EditState when its first option
     * can change components, or DisconnectState otherwise. Each state carries the first option's
     * action, or null when there is no option.
     */
    public final TransformerState createPurchaseState(Service service2) {
        ArrayList<PurchaseOption> purchaseOptions = service2.getPurchaseOptions();
        Boolean bool = null;
        PurchaseAction purchaseAction;
        PurchaseOption firstOrNull;
        if (purchaseOptions != null && (firstOrNull = CollectionUtils.firstOrNull(purchaseOptions)) != null) {
            purchaseAction = firstOrNull.getAction();
        } else {
            purchaseAction = null;
        }
        if (service2.getType() == ServiceType.ALLINCLUSIVE) {
            // Each local listener below forwards the variant number it receives to
            // onVariantSelected; they differ only in which state carries them.
            final class AllInclusiveVariantListener extends Lambda implements Function1 {
                AllInclusiveVariantListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    int intValue = ((Number) obj).intValue();
                    EditTransformerPresenter.onVariantSelected(EditTransformerPresenter.this, intValue);
                    return Unit.INSTANCE;
                }
            }
            return new TransformerState.SubscribedState(purchaseAction, new AllInclusiveVariantListener());
        }
        // Reached only for services whose type is not all-inclusive.
        if (!service2.getActive()) {
            final class InactiveVariantListener extends Lambda implements Function1 {
                InactiveVariantListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    int intValue = ((Number) obj).intValue();
                    EditTransformerPresenter.onVariantSelected(EditTransformerPresenter.this, intValue);
                    return Unit.INSTANCE;
                }
            }
            return new TransformerState.SelectState(purchaseAction, new InactiveVariantListener());
        }
        // The change-components flag comes only from the first purchase option; missing options
        // leave it null.
        ArrayList<PurchaseOption> purchaseOptions3 = service2.getPurchaseOptions();
        if (purchaseOptions3 != null) {
            PurchaseOption firstOrNull2 = CollectionUtils.firstOrNull(purchaseOptions3);
            if (firstOrNull2 != null) {
                bool = firstOrNull2.getCanChangeComponents();
            }
        }
        // switches the screen into the component editing mode
        final class ChangeComponentsAction extends Lambda implements Function0 {
            ChangeComponentsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                EditTransformerPresenter presenter = EditTransformerPresenter.this;
                presenter.getViewState().enterEditMode();
                presenter.getViewState().updateTransformerScreenState(new TransformerState.SaveState(new TransformerSelectedLambda(presenter), new ResetTransformerLambda(presenter)));
                return Unit.INSTANCE;
            }
        }
        final class ChangeComponentsVariantListener extends Lambda implements Function1 {
            ChangeComponentsVariantListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                int intValue = ((Number) obj).intValue();
                EditTransformerPresenter.onVariantSelected(EditTransformerPresenter.this, intValue);
                return Unit.INSTANCE;
            }
        }
        final class VariantListener extends Lambda implements Function1 {
            VariantListener() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                int intValue = ((Number) obj).intValue();
                EditTransformerPresenter.onVariantSelected(EditTransformerPresenter.this, intValue);
                return Unit.INSTANCE;
            }
        }
        // areEqual against TRUE treats null as false. Example: an active service whose first
        // option has canChangeComponents null gets DisconnectState.
        return Intrinsics.areEqual(bool, Boolean.TRUE) ? new TransformerState.EditState(purchaseAction, new ChangeComponentsAction(), new ChangeComponentsVariantListener()) : new TransformerState.DisconnectState(purchaseAction, new VariantListener());
    }

    /**
     * Does nothing when the service has no media view id; the result goes to
     * EditTransformerConsumer in mode 2 and errors are only logged.
     */
    public final void loadMediaView(Service service2) {
        Integer mediaViewId2 = service2.getMediaViewId();
        if (mediaViewId2 != null) {
            int intValue = mediaViewId2.intValue();
            Disposable subscribe = RxUtils.observeOnMaybe(this.serviceInteractor.getMediaView(intValue), this.rxSchedulers).subscribe(new EditTransformerConsumer(this, 2), EpgDetailsErrorLogger.logError);
            this.disposables.add(subscribe);
        }
    }

    /**
     * The given state, which may be null, is handed to CallbackConsumer together with the loaded
     * options; errors go to EditTransformerConsumer in mode 0.
     */
    public final void loadPurchaseState(TransformerState transformerState) {
        Disposable subscribe = applyObservableDefaults(RxUtils.observeOnMaybe(this.serviceInteractor.getPurchaseOptions(this.mediaViewId), this.rxSchedulers)).subscribe(new CallbackConsumer(this, transformerState), new EditTransformerConsumer(this, 0));
        addDisposable(subscribe);
    }

    /**
     * Builds the purchase arguments in insertion order, variant_id then components. Navigation
     * happens only when the service has at least one purchase option, and the first option is
     * always the one bought.
     */
    public final void buyVariant(int i) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        ArgumentsExtractor.put(linkedHashMap, "variant_id", i);
        ArgumentsExtractor.put(linkedHashMap, "components", this.components);
        Service service2 = this.service;
        if (service2 != null) {
            ArrayList<PurchaseOption> purchaseOptions = service2.getPurchaseOptions();
            if (purchaseOptions != null) {
                PurchaseOption firstOrNull = CollectionUtils.firstOrNull(purchaseOptions);
                if (firstOrNull != null) {
                    getViewState().applyUpdate(new PurchaseNavigation(firstOrNull, linkedHashMap, this));
                }
            }
        }
    }

    /**
     * Shows the title block, the sub-services and the restored component selection, then starts a
     * purchase if the one-shot dialog flag is set.
     */
    public final void showService(Service service2, TransformerState transformerState) {
        EditTransformerView viewState = getViewState();
        PurchaseOptionItems purchaseOptionItems = this.purchaseHelper;
        List list = null;
        if (purchaseOptionItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("purchaseHelper");
            throw null;
        }
        // The variants check reads the field service rather than the argument; from
        // onFirstViewAttach both are the same object.
        if (purchaseOptionItems.hasMultipleVariants(this.service)) {
            list = purchaseOptionItems.buildVariantItems((long) 1);
        } else {
            list = EmptyList.INSTANCE;
        }
        viewState.showTitleBlock(service2, transformerState, list);
        List<ServiceComplexOption> subServices = service2.getSubServices();
        if (subServices != null) {
            EditTransformerView viewState2 = getViewState();
            Integer componentsSubscribeLimit2 = service2.getComponentsSubscribeLimit();
            // The service's own limit defaults to 5 when absent. Example: a null limit passes 5 to
            // showSubServices.
            if (componentsSubscribeLimit2 == null) {
                componentsSubscribeLimit2 = 5;
            }
            viewState2.showSubServices(subServices, componentsSubscribeLimit2.intValue(), transformerState, this.componentsSubscribeLimit);
        }
        getViewState().restoreSubServices(this.components);
        if (this.shouldOpenPurchaseDialog) {
            // Cleared before buying so that a later showService call does not start the purchase
            // again.
            this.shouldOpenPurchaseDialog = false;
            Integer num = null;
            if (this.service != null) {
                ArrayList<PurchaseOption> purchaseOptions = this.service.getPurchaseOptions();
                if (purchaseOptions != null) {
                    PurchaseOption firstOrNull = CollectionUtils.firstOrNull(purchaseOptions);
                    if (firstOrNull != null) {
                        List<Variant> variants = firstOrNull.getVariants();
                        if (variants != null) {
                            Variant firstOrNull2 = CollectionUtils.firstOrNull(variants);
                            if (firstOrNull2 != null) {
                                num = firstOrNull2.getId();
                            }
                        }
                    }
                }
            }
            // num stays null when the service, its options, the first option's variants or the
            // first variant is missing, and is then passed through intOrZero.
            buyVariant(SharedUtilsKt.intOrZero(num));
        }
    }

    @Override
    public void onFirstViewAttach() {
        super.onFirstViewAttach();
        Service service2 = this.service;
        if (service2 != null) {
            // Must be set before showService, which throws when purchaseHelper is missing.
            this.purchaseHelper = new PurchaseOptionItems(service2.getPurchaseOptions(), this.resourceResolver);
            showService(service2, createPurchaseState(service2));
            loadMediaView(service2);
        } else {
            PurchaseOption purchaseOption2 = this.purchaseOption;
            // A save state is passed only when the purchase option exists, is purchased and has
            // the CHANGE_COMPONENTS action; every other case passes null. Example: a purchased
            // option with another action loads with a null state.
            loadPurchaseState((!(purchaseOption2 == null ? false : purchaseOption2.isPurchased()) || (purchaseOption2 == null ? null : purchaseOption2.getAction()) != PurchaseAction.CHANGE_COMPONENTS) ? null : new TransformerState.SaveState(new TransformerSelectedLambda(this), new ResetTransformerLambda(this)));
        }
        // Subscribed on both paths; errors, completion and subscription events go to the empty
        // handlers.
        Disposable subscribe = RxUtils.observeOnObservable(this.analyticsSender.getPurchaseOptions(), this.rxSchedulers).subscribe(new EditTransformerConsumer(this, 3), EmptyHandlers.ERROR_HANDLER, EmptyHandlers.COMPLETE_HANDLER, EmptyHandlers.SUBSCRIBE_HANDLER);
        this.disposables.add(subscribe);
        Disposable subscribe2 = RxUtils.observeOnObservable(this.analyticsSender.getPurchaseResults(), this.rxSchedulers).subscribe(new EditTransformerConsumer(this, 1), EmptyHandlers.ERROR_HANDLER, EmptyHandlers.COMPLETE_HANDLER, EmptyHandlers.SUBSCRIBE_HANDLER);
        this.disposables.add(subscribe2);
    }


    /** A variant of the title block was clicked: that variant is bought. */
    public final void onVariantsClicked(app.card.model.ExtendedCardItem variant) {
        // The card position, not an id read from a purchase option, is what goes into variant_id.
        buyVariant(variant.position);
    }
}
