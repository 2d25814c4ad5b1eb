/*
 * Shows a buy button for the first purchase option in a list, with its title and subtitle from
 * PurchaseOptionsUtils and a ClickHandler that carries that option. When the list holds more than
 * one option, the separate options button is titled (if it is a UiKitButton), shown and wired to a
 * ViewClickDispatcher; otherwise it is hidden. The watch button is hidden before any check, so it
 * stays hidden even when the list is empty.
 */
package purchase.buttons;

import android.view.View;

import java.util.ArrayList;

import app.ui.click2.ClickHandler;
import app.clicks.ViewClickDispatcher;
import collections.CollectionUtils;
import app.ui.events.UiEventController;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import views.ViewInflater;
import v2.PurchaseOptionsUtils;
import app.ui.click.ViewExtensionsKt;

public final class OptionListBinder extends PurchaseButtonBinder {
    public final PurchaseButtonView view;
    public final UiEventController uiEventsHandler;
    public final ArrayList<PurchaseOption> purchaseOptions;
    public final Object item;
    public final PurchaseOptionsUtils purchaseOptionsUtils;

    public OptionListBinder(PurchaseButtonView view, UiEventController uiEventsHandler, ArrayList<PurchaseOption> purchaseOptions, Object item, PurchaseOptionsUtils purchaseOptionsUtils) {
        super(view);
        Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(purchaseOptionsUtils, "purchaseOptionsUtils");
        this.view = view;
        this.uiEventsHandler = uiEventsHandler;
        this.purchaseOptions = purchaseOptions;
        this.item = item;
        this.purchaseOptionsUtils = purchaseOptionsUtils;
    }

    @Override
    public void bind() {
        View view = this.view;
        ViewExtensionsKt.setVisible(view);
        UiKitButton watchButton = this.watchButton;
        if (watchButton != null) {
            ViewExtensionsKt.setGone(watchButton);
        }
        // With no first option, bind stops here, after showing the container and hiding the watch
        // button, so the buy button keeps its earlier state.
        PurchaseOption firstOrNull = CollectionUtils.firstOrNull(this.purchaseOptions);
        if (firstOrNull == null) {
            return;
        }
        UiKitButton buyButton = this.buyButton;
        ViewExtensionsKt.setVisible(buyButton);
        buyButton.setEnabled(true);
        ViewInflater.setSubtitleText(buyButton, this.purchaseOptionsUtils.getSubtitle(firstOrNull));
        buyButton.setOnClickListener(new ClickHandler(this, firstOrNull));
        // Example: three options take this branch, so the buy button stands for the first one and
        // the options button leads to the rest. A single option takes the else branch and hides
        // the options button.
        if (this.purchaseOptions.size() > 1) {
            View optionsView = this.purchaseOptionsButton;
            if (optionsView instanceof UiKitButton) {
                UiKitButton optionsTitleButton = (UiKitButton) optionsView;
                String string = view.getContext().getString(R.string.media_item_buy_options);
                Intrinsics.checkNotNullExpressionValue(string, "view.context.getString(R.string.media_item_buy_options)");
                optionsTitleButton.setTitle(string);
            }
            // When the options button is not a UiKitButton, the buy button's own additional button
            // is switched on. A null options button also fails the instanceof test, so it switches
            // the additional button on too. A UiKitButton options button already got its title
            // above, so the additional button stays off.
            buyButton.setAdditionalButtonVisibility(!(this.purchaseOptionsButton instanceof UiKitButton));
            View shownOptionsButton = this.purchaseOptionsButton;
            if (shownOptionsButton != null) {
                ViewExtensionsKt.setVisible(shownOptionsButton);
            }
            View clickableOptionsButton = this.purchaseOptionsButton;
            if (clickableOptionsButton != null) {
                clickableOptionsButton.setOnClickListener(new ViewClickDispatcher(this));
            }
        } else {
            buyButton.setAdditionalButtonVisibility(false);
            View hiddenOptionsButton = this.purchaseOptionsButton;
            if (hiddenOptionsButton != null) {
                ViewExtensionsKt.setGone(hiddenOptionsButton);
            }
        }
        // The background is light here, whereas DisabledOptionBinder sets a dark one for its
        // disabled button.
        buyButton.setDarkBackground(false);
        ViewInflater.setTitleText(buyButton, this.purchaseOptionsUtils.getTitle(firstOrNull));
        // saveState comes after the title is set, so anything it captures includes the final title
        // and listener.
        buyButton.saveState();
    }
}
