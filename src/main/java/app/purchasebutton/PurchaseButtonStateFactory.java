/*
 * Picks, binds and returns the purchase-button state for an item. createState$default resolves
 * omitted flags from a mask, checks for an item action, then asks PurchaseButtonConditions in a
 * fixed order; the first match decides which binder is built from the view, item, options and the
 * factory's helpers. The binder is bound, logged with Timber and returned, and createStateForStyle
 * gives the fallback.
 */
package app.purchasebutton;

import app.purchase.states.Action;
import app.ui.events.BundleFactory;
import app.ui.events.UiEventController;
import app.util2.CommonUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import purchase.buttons.DisabledOptionBinder;
import purchase.buttons.FreeCertificateBinder;
import purchase.buttons.OptionListBinder;
import purchase.buttons.PurchaseBundleBinder;
import purchase.buttons.PurchaseButtonBinder;
import purchase.buttons.PurchaseOptionBinder;
import purchase.buttons.SingleOptionBinder;
import purchase.buttons.VisibilityBinder;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.purchase_buttons.PurchaseButtonConditions;
import ru.rt.video.app.purchase_buttons.PurchaseButtonView;

import app.util4.ResourceResolver;

import views.ViewInflater;

import v2.PurchaseOptionsUtils;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseButtonStateFactory {
    /**
     * Used only by the bundle binder.
     */
    public final BundleFactory analytics;
    /**
     * Event controller handed to most binders; the disabled-option and visibility binders do not
     * get it.
     */
    public final UiEventController resources;
    /**
     * Built once in the constructor and shared by the binders that take it.
     */
    public final PurchaseOptionsUtils settings;

    /**
     * Arguments arrive as resources then analytics; the resolver and flag are used only to build
     * settings.
     */
    public PurchaseButtonStateFactory(UiEventController resources, BundleFactory analytics, ResourceResolver resourceResolver, Boolean isPurchaseButtonsRedesignEnabled) {
        this.resources = resources;
        this.analytics = analytics;
        this.settings = new PurchaseOptionsUtils(resourceResolver, isPurchaseButtonsRedesignEnabled);
    }

    /**
     * Static, taking the factory explicitly; only mask bits 8 and 16 are read, so mask 24 forces
     * both flags false whatever was passed.
     */
    public static PurchaseButtonBinder createState$default(PurchaseButtonStateFactory factory, PurchaseButtonView view, Object data, ArrayList<PurchaseOption> options, boolean isCollapsedOptionList, boolean enableFreeCd, int mask) {
        // bits 8 and 16 of the mask mark omitted arguments, which default to false
        if ((mask & 8) != 0) {
            isCollapsedOptionList = false;
        }
        if ((mask & 16) != 0) {
            enableFreeCd = false;
        }
        PurchaseButtonBinder purchaseButtonBinder;
        PurchaseButtonConditions conditions = new PurchaseButtonConditions(data, enableFreeCd);
        boolean hasAction = false;
        // Only a MediaItemFullInfo can set hasAction; other data, a null actions list or no match
        // from findAction leave it false.
        if (data instanceof MediaItemFullInfo) {
            List<Action> actions = ((MediaItemFullInfo) data).getActions();
            if ((actions == null ? null : CommonUtilsKt.findAction(actions)) != null) {
                hasAction = true;
            }
        }
        // Checked first, so an item with a found action gets the certificate binder even when
        // later conditions also hold; after that the first true condition wins.
        if (hasAction) {
            UiEventController uiEventController = factory.resources;
            purchaseButtonBinder = new FreeCertificateBinder(view, data, uiEventController);
        } else if (conditions.showsOptionList()) {
            // Styles 3 and 4 show just the first option; other styles get the whole list.
            if (kotlin.collections.ArraysKt.contains(new Integer[]{3, 4}, Integer.valueOf(view.getStyle()))) {
                UiEventController uiEventController2 = factory.resources;
                // Here options must be non-null and non-empty: checkNotNull throws on null, and
                // first throws on an empty list.
                Intrinsics.checkNotNull(options);
                purchaseButtonBinder = new PurchaseOptionBinder(view, uiEventController2, (PurchaseOption) kotlin.collections.CollectionsKt.first(options), factory.settings);
            } else {
                UiEventController uiEventController3 = factory.resources;
                ArrayList<PurchaseOption> arrayList = ViewInflater.toArrayList(options);
                PurchaseOptionsUtils purchaseOptionsUtils = factory.settings;
                purchaseButtonBinder = new OptionListBinder(view, uiEventController3, arrayList, data, purchaseOptionsUtils);
            }
        } else if (conditions.showsItemOption()) {
            UiEventController uiEventController4 = factory.resources;
            PurchaseOptionsUtils purchaseOptionsUtils2 = factory.settings;
            purchaseButtonBinder = new PurchaseOptionBinder(view, uiEventController4, data, purchaseOptionsUtils2);
        } else if (conditions.showsSingleOption()) {
            int style = view.getStyle();
            // Same style split: styles 3 and 4 take the raw options list.
            if (kotlin.collections.ArraysKt.contains(new Integer[]{3, 4}, Integer.valueOf(style))) {
                purchaseButtonBinder = new PurchaseOptionBinder(view, data, factory.resources, options);
            } else {
                purchaseButtonBinder = new SingleOptionBinder(view, factory.resources, options, isCollapsedOptionList, factory.settings);
            }
        } else if (conditions.showsDisabledOptions()) {
            // A null options list is replaced with kotlin.collections.EmptyList.INSTANCE before it reaches the binder.
            ArrayList disabledOptions = options == null ? (ArrayList) (Object) kotlin.collections.EmptyList.INSTANCE : options;
            PurchaseOptionsUtils purchaseOptionsUtils3 = factory.settings;
            purchaseButtonBinder = new DisabledOptionBinder(view, disabledOptions, isCollapsedOptionList, purchaseOptionsUtils3);
        } else if (conditions.showsBundle()) {
            UiEventController uiEventController5 = factory.resources;
            // firstOrNull gives null for an empty converted list, so the bundle binder may get no
            // first option while still receiving the full list and the item.
            PurchaseOption purchaseOption = (PurchaseOption) kotlin.collections.CollectionsKt.firstOrNull(ViewInflater.toArrayList(options));
            BundleFactory bundleFactory = factory.analytics;
            ArrayList<PurchaseOption> arrayList2 = ViewInflater.toArrayList(options);
            purchaseButtonBinder = new PurchaseBundleBinder(view, uiEventController5, purchaseOption, bundleFactory, arrayList2, data);
        } else if (conditions.showsDefaultState()) {
            // Same result as the final else, so showsDefaultState does not change the binder
            // chosen.
            purchaseButtonBinder = factory.createStateForStyle(view);
        } else {
            purchaseButtonBinder = factory.createStateForStyle(view);
        }
        // Binding happens here, so the caller receives an already bound binder.
        purchaseButtonBinder.bind();
        StringBuilder message = text.StringBuilders.create("Purchase button state =  ");
        message.append((Object) purchaseButtonBinder.getClass().getSimpleName());
        message.append(" item = ");
        message.append(data);
        timber.log.Timber.Forest.d(message.toString());
        return purchaseButtonBinder;
    }

    /**
     * Fallback binder: styles 3 and 4 get a VisibilityBinder with 0, any other style one with 1.
     */
    public final PurchaseButtonBinder createStateForStyle(PurchaseButtonView view) {
        if (kotlin.collections.ArraysKt.contains(new Integer[]{Integer.valueOf(3), Integer.valueOf(4)}, Integer.valueOf(view.getStyle()))) {
            return new VisibilityBinder(view, 0);
        }
        return new VisibilityBinder(view, 1);
    }
}
