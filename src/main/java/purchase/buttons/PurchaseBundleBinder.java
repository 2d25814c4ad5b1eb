/*
 * Shows the buy button for one purchase option and hides the watch button. The title is the
 * option's trial-period text when present, else its ordinary period text. The options button is
 * shown and wired to a ViewClickDispatcher unless the options list is empty. The buy button gets a
 * SharedClickListener only when the option has both a component id and a service id. bind itself
 * reads neither bundleGenerator nor uiEventsHandler.
 */
package purchase.buttons;

import android.view.View;

import androidx.leanback.widget.SharedClickListener;

import java.util.ArrayList;

import app.clicks.ViewClickDispatcher;
import app.ui.events.BundleFactory;
import app.ui.events.UiEventController;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.PurchaseInfo;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.uikit.UiKitButton;
import app.ui.click.ViewExtensionsKt;

public final class PurchaseBundleBinder extends PurchaseButtonBinder {
    public final PurchaseButtonView view;
    public final UiEventController uiEventsHandler;
    /**
     * May be null, and every read in bind checks for that. A null option gives an empty title and
     * no new click listener.
     */
    public final PurchaseOption purchaseOption;
    public final BundleFactory bundleGenerator;
    public final ArrayList<PurchaseOption> purchaseOptions;
    public final Object item;

    public PurchaseBundleBinder(PurchaseButtonView view, UiEventController uiEventsHandler, PurchaseOption purchaseOption, BundleFactory bundleGenerator, ArrayList<PurchaseOption> purchaseOptions, Object item) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
        Intrinsics.checkNotNullParameter(bundleGenerator, "bundleGenerator");
        Intrinsics.checkNotNullParameter(item, "item");
        this.view = view;
        this.uiEventsHandler = uiEventsHandler;
        this.purchaseOption = purchaseOption;
        this.bundleGenerator = bundleGenerator;
        this.purchaseOptions = purchaseOptions;
        this.item = item;
    }

    @Override
    public void bind() {
        PurchaseInfo purchaseInfo;
        PurchaseInfo trialInfo;
        ViewExtensionsKt.setVisible(this.view);
        UiKitButton uiKitButton = this.watchButton;
        if (uiKitButton != null) {
            ViewExtensionsKt.setGone(uiKitButton);
        }
        ViewExtensionsKt.setVisible(this.buyButton);
        ArrayList<PurchaseOption> arrayList = this.purchaseOptions;
        // A missing list still shows the options button; only an empty one hides it.
        if (arrayList != null && arrayList.isEmpty()) {
            View hiddenOptionsButton = this.purchaseOptionsButton;
            if (hiddenOptionsButton != null) {
                ViewExtensionsKt.setGone(hiddenOptionsButton);
            }
        } else {
            View shownOptionsButton = this.purchaseOptionsButton;
            if (shownOptionsButton != null) {
                ViewExtensionsKt.setVisible(shownOptionsButton);
            }
            View clickableOptionsButton = this.purchaseOptionsButton;
            if (clickableOptionsButton != null) {
                clickableOptionsButton.setOnClickListener(new ViewClickDispatcher(this));
            }
        }
        String trialByPeriod = null;
        // Example: an option whose purchase info has trial-period text gets that as its title. One
        // with only by-period text gets that instead. A null option, null info, or both texts
        // missing fall through to the empty string below.
        String title = (purchaseOption == null || (trialInfo = purchaseOption.getPurchaseInfo()) == null) ? null : trialInfo.getTrialByPeriod();
        if (title == null) {
            PurchaseOption fallbackOption = this.purchaseOption;
            if (fallbackOption != null && (purchaseInfo = fallbackOption.getPurchaseInfo()) != null) {
                trialByPeriod = purchaseInfo.getByPeriod();
            }
            if (trialByPeriod == null) {
                title = "";
            } else {
                title = trialByPeriod;
            }
        }
        this.buyButton.setTitle(title);
        PurchaseOption clickOption = this.purchaseOption;
        // Both ids must be non-null before a listener is set. Otherwise setOnClickListener is not
        // called, and the button keeps whatever listener it already had.
        if ((clickOption == null ? null : clickOption.getComponentId()) != null) {
            Number serviceId = clickOption.getServiceId();
            if (serviceId != null) {
                serviceId.intValue();
                this.buyButton.setOnClickListener(new SharedClickListener(this, clickOption));
            }
        }
    }
}
