/*
 * Holds three behaviours, chosen by which constructor ran and recorded in mode. Mode 0 shows a
 * status or change-components button for the first option in a list. That happens when the option
 * is being cancelled or unsubscribed, or when it has no action, no period text and a non-empty
 * status. Any other case hides the whole view. Mode 1 shows one option as a buy button that is
 * enabled only when the option has an action. Mode 2 hides the buy button and shows the watch
 * button with a title worked out from the item. The purchaseOptionsUtils field holds a different
 * type per mode, so each branch casts it to match.
 */
package purchase.buttons;

import android.view.View;

import androidx.leanback.widget.SharedClickListener;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.click2.ClickHandler;
import app.clicks.ViewClickDispatcher;
import kotlin.collections.ArraysKt;
import collections.CollectionUtils;
import app.ui.events.UiEventController;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.IAuthRequired;
import ru.rt.video.app.networkdata.data.MediaPositionParam;
import ru.rt.video.app.networkdata.data.PurchaseAction;
import ru.rt.video.app.networkdata.data.PurchaseInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.PurchaseParam;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.ServiceType;
import ru.rt.video.app.networkdata.data.UsageModel;
import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import app.util4.ResourceResolver;
import views.ViewInflater;
import v2.PurchaseOptionsUtils;
import app.ui.click.ViewExtensionsKt;

public final class PurchaseOptionBinder extends PurchaseButtonBinder {
    // 0: bound to a list of purchase options, 1: bound to a single purchase option, 2: watch button
    public final int mode;
    public final PurchaseButtonView view;
    public final UiEventController uiEventsHandler;
    /**
     * A Service or another object in mode 0, the PurchaseOption itself in mode 1, and the media
     * item in mode 2, where it is tested as a MediaPositionParam.
     */
    public final Object item;
    // PurchaseOptionsUtils in modes 1 and 2, the list of purchase options in mode 0
    public final Object purchaseOptionsUtils;

    public PurchaseOptionBinder(PurchaseButtonView view, UiEventController uiEventsHandler, Object item, PurchaseOptionsUtils purchaseOptionsUtils) {
        super(view);
        // The watch-button mode. Here item is the playable object and purchaseOptionsUtils is the
        // real PurchaseOptionsUtils.
        this.mode = 2;

        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(purchaseOptionsUtils, "purchaseOptionsUtils");
        this.view = view;
        this.uiEventsHandler = uiEventsHandler;
        this.item = item;
        this.purchaseOptionsUtils = purchaseOptionsUtils;
    }

    public PurchaseOptionBinder(PurchaseButtonView view, UiEventController uiEventsHandler, PurchaseOption purchaseOption, PurchaseOptionsUtils purchaseOptionsUtils) {
        super(view);
        // The option is stored in item, so mode 1 in bind casts item back to PurchaseOption.
        // Passing a null option fails at the parameter check below.
        this.mode = 1;

        Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
        Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");
        Intrinsics.checkNotNullParameter(purchaseOptionsUtils, "purchaseOptionsUtils");
        this.view = view;
        this.uiEventsHandler = uiEventsHandler;
        this.item = purchaseOption;
        this.purchaseOptionsUtils = purchaseOptionsUtils;
    }

    public PurchaseOptionBinder(PurchaseButtonView view, Object item, UiEventController uiEventController, ArrayList purchaseOptions) {
        super(view);
        // Here the options list goes into the purchaseOptionsUtils field. The list is not
        // null-checked, so bind handles a null list itself.
        this.mode = 0;

        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(uiEventController, "uiEventsHandler");
        this.view = view;
        this.item = item;
        this.uiEventsHandler = uiEventController;
        this.purchaseOptionsUtils = purchaseOptions;
    }

    @Override
    public void bind() {
        switch (this.mode) {
            case 0: {
                // These casts depend on mode matching the constructor that ran. Mode 0 must only
                // ever see the list stored by the list constructor.
                ArrayList purchaseOptions = (ArrayList) this.purchaseOptionsUtils;
                PurchaseOption first;
                if (purchaseOptions == null) {
                    first = null;
                } else {
                    first = (PurchaseOption) CollectionUtils.firstOrNull(purchaseOptions);
                }
                PurchaseButtonView purchaseViews = this.view;
                ViewExtensionsKt.setVisible(purchaseViews);
                // A null first option has no action, so contains gets null and does not match.
                // That means first is non-null throughout this branch.
                if (ArraysKt.contains(new PurchaseAction[]{
                        PurchaseAction.CANCEL_REQUEST, PurchaseAction.UNSUBSCRIBE
                }, first == null ? null : first.getAction())) {
                    Object obj = this.item;
                    Service sObj;
                    if (obj instanceof Service) {
                        sObj = (Service) obj;
                    } else {
                        sObj = null;
                    }
                    // The change-components button needs both conditions: the item must be a
                    // Service of COMPOSITE type, and canChangeComponents must be exactly TRUE. A
                    // null canChangeComponents fails areEqual, just like FALSE.
                    if ((sObj == null ? null : sObj.getType()) == ServiceType.COMPOSITE
                            && (first == null ? false : Intrinsics.areEqual(first.getCanChangeComponents(), Boolean.TRUE))) {
                        UiKitButton buyButton = this.view.getBuyButton();
                        ViewExtensionsKt.setVisible(buyButton);
                        buyButton.setTitle(R.string.service_transformer_change_components);
                        buyButton.setOnClickListener(new ClickHandler(this, first));
                    } else {
                        // Otherwise the button shows the option's status text, or "" when there is
                        // none, on a dark background with the subtitle hidden. The
                        // SharedClickListener gets this binder and the option.
                        UiKitButton buyButton = purchaseViews.getBuyButton();
                        String state = null;
                        if (first != null) {
                            PurchaseInfo title = first.getPurchaseInfo();
                            if (title != null) {
                                state = title.getStatus();
                            }
                        }
                        if (state == null) {
                            state = "";
                        }
                        buyButton.setTitle(state);
                        buyButton.setDarkBackground(true);
                        buyButton.hideSubtitle();
                        buyButton.setOnClickListener(new SharedClickListener(this, first));
                    }
                } else if ((first == null ? null : first.getAction()) == null) {
                    // This is the no-action case. The view stays visible only when the option has
                    // no period text but has a non-empty status. Example: byPeriod null with
                    // status "Active" shows the button; any byPeriod text hides the view.
                    String byPeriod;
                    PurchaseInfo purchaseInfo;
                    if (first != null && (purchaseInfo = first.getPurchaseInfo()) != null) {
                        byPeriod = purchaseInfo.getByPeriod();
                    } else {
                        byPeriod = null;
                    }
                    if (byPeriod == null) {
                        String status;
                        PurchaseInfo statusInfo;
                        // An empty status counts the same as a missing one, so status becomes null
                        // and the view is hidden further down.
                        if (first == null || (statusInfo = first.getPurchaseInfo()) == null
                                || (status = statusInfo.getStatus()) == null
                                || status.length() == 0) {
                            status = null;
                        }
                        if (status != null) {
                            Object obj = this.item;
                            Service sObj;
                            if (obj instanceof Service) {
                                sObj = (Service) obj;
                            } else {
                                sObj = null;
                            }
                            // first cannot be null here, because a non-null status could only come
                            // from a non-null option.
                            if ((sObj == null ? null : sObj.getType()) == ServiceType.COMPOSITE
                                    && Intrinsics.areEqual(first.getCanChangeComponents(), Boolean.TRUE)) {
                                UiKitButton buyButton = this.view.getBuyButton();
                                ViewExtensionsKt.setVisible(buyButton);
                                buyButton.setTitle(R.string.service_transformer_change_components);
                                buyButton.setOnClickListener(new ClickHandler(this, first));
                            } else {
                                // Unlike the cancel branch, this path sets no click listener and
                                // does not hide the subtitle.
                                UiKitButton buyButton = purchaseViews.getBuyButton();
                                ViewExtensionsKt.setVisible(buyButton);
                                buyButton.setTitle(status);
                                buyButton.setDarkBackground(true);
                            }
                        } else {
                            ViewExtensionsKt.setGone(this.view);
                        }
                    } else {
                        ViewExtensionsKt.setGone(this.view);
                    }
                } else {
                    // Any other action hides the whole view in this mode.
                    ViewExtensionsKt.setGone(this.view);
                }
                // This check runs after the branches above. So even a cancel or unsubscribe button
                // shown above is hidden again when the option has no period text and an empty or
                // missing status.
                if (first != null && first.getPurchaseInfo().getByPeriod() == null) {
                    String status = first.getPurchaseInfo().getStatus();
                    if (status == null || status.length() == 0) {
                        ViewExtensionsKt.setGone(this.view);
                    }
                }
                // The options button is hidden in every mode-0 outcome, including the ones where
                // the view itself stays visible.
                View optionsButton = this.purchaseOptionsButton;
                if (optionsButton != null) {
                    ViewExtensionsKt.setGone(optionsButton);
                }
                return;
            }
            case 1: {
                PurchaseButtonView purchaseViewSec = this.view;
                ViewExtensionsKt.setVisible(purchaseViewSec);
                UiKitButton buyButtonSec = this.buyButton;
                buyButtonSec.setAdditionalButtonVisibility(false);
                ViewExtensionsKt.setVisible(buyButtonSec);
                // The listener is attached before the enabled state is worked out, so a disabled
                // button still holds a ViewClickDispatcher.
                buyButtonSec.setOnClickListener(new ViewClickDispatcher(this));
                // Example: an option whose getAction returns null ends with title2 false, which
                // gives a disabled buy button. Any non-null action leaves it enabled.
                boolean title2 = true;
                if (((PurchaseOption) this.item).getAction() == null) {
                    title2 = false;
                }
                buyButtonSec.setEnabled(title2);
                buyButtonSec.setDarkBackground(false);
                buyButtonSec.setTitle(((PurchaseOptionsUtils) this.purchaseOptionsUtils).getTitle((PurchaseOption) this.item));
                // The subtitle is written through this.buyButton, the same button that
                // buyButtonSec refers to.
                ViewInflater.setSubtitleText(this.buyButton, ((PurchaseOptionsUtils) this.purchaseOptionsUtils).getSubtitle((PurchaseOption) this.item));
                return;
            }
            default: {
                PurchaseButtonView purchaseViewThird = this.view;
                ViewExtensionsKt.setVisible(purchaseViewThird);
                // The buy button is hidden first. If the view has no watch button, bind ends with
                // only the container visible.
                ViewExtensionsKt.setGone(this.buyButton);
                UiKitButton watchButton = this.watchButton;
                if (watchButton != null) {
                    ViewExtensionsKt.setVisible(watchButton);
                    watchButton.hideSubtitle();
                    watchButton.setDarkBackground(false);
                    watchButton.setEnabled(true);
                    View optionsButton = this.purchaseOptionsButton;
                    if (optionsButton != null) {
                        ViewExtensionsKt.setGone(optionsButton);
                    }
                    watchButton.setAdditionalButtonVisibility(false);
                    PurchaseOptionsUtils optionsUtils = (PurchaseOptionsUtils) this.purchaseOptionsUtils;
                    MediaPositionParam param;
                    if (item instanceof MediaPositionParam) {
                        param = (MediaPositionParam) item;
                    } else {
                        param = null;
                    }
                    Objects.requireNonNull(optionsUtils);
                    // Example: an item with an available media position gets "continue watching".
                    // Failing that, "watch for free" needs all four of these: the item is a
                    // PurchaseParam whose usage model is FREE or AVOD, freeOfferEnabled is exactly
                    // FALSE (null does not count), the item is IAuthRequired, and
                    // isAuthorizationRequired is exactly TRUE. Every other case gets the plain
                    // watch string.
                    ViewInflater.setTitleText(watchButton, param != null && param.hasAvailableMediaPosition()
                            ? ((ResourceResolver) optionsUtils.resourceResolver).getString(R.string.continue_watching)
                            : param != null && param instanceof PurchaseParam && ArraysKt.contains(new UsageModel[]{
                                    UsageModel.FREE, UsageModel.AVOD
                            }, ((PurchaseParam) param).usageModelOptional())
                            && Intrinsics.areEqual((Boolean) optionsUtils.freeOfferEnabled, Boolean.FALSE)
                            && param instanceof IAuthRequired
                            && Intrinsics.areEqual(((IAuthRequired) param).isAuthorizationRequired(), Boolean.TRUE)
                            ? ((ResourceResolver) optionsUtils.resourceResolver).getString(R.string.watch_for_free)
                            : ((ResourceResolver) optionsUtils.resourceResolver).getString(R.string.media_item_watch));
                    // Unlike the other ViewClickDispatcher uses in this package, this one is built
                    // with an explicit null second argument.
                    watchButton.setOnClickListener(new ViewClickDispatcher(this, null));
                    // saveState comes last, so anything it captures includes the chosen title and
                    // listener.
                    watchButton.saveState();
                }
                return;
            }
        }
    }
}
