/*
 * For a media item that carries a certificate action, turns the buy button into a "free with
 * certificate" button and gives it a ClickHandler built from this binder and that action. Items of
 * any other type leave the views untouched. A media item with no actions, or with no certificate
 * among them, still makes the container visible but leaves its buttons as they were.
 */
package purchase.buttons;

import android.view.View;

import java.util.List;

import app.purchase.states.Action;
import app.ui.click2.ClickHandler;
import app.ui.events.UiEventController;
import kotlin.jvm.internal.Intrinsics;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;
import ru.rt.video.app.purchase_buttons.PurchaseButtonView;
import ru.rt.video.app.tw.R;
import ru.rt.video.app.uikit.UiKitButton;
import app.util2.CommonUtilsKt;
import app.ui.click.ViewExtensionsKt;

public final class FreeCertificateBinder extends PurchaseButtonBinder {
    public final PurchaseButtonView view;
    /**
     * Typed as Object, and bind acts only when it is a MediaItemFullInfo.
     */
    public final Object item;
    public final UiEventController uiEventsHandler;

    public FreeCertificateBinder(PurchaseButtonView view, Object item, UiEventController uiEventsHandler) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(uiEventsHandler, "uiEventsHandler");
        this.view = view;
        this.item = item;
        this.uiEventsHandler = uiEventsHandler;
    }

    @Override
    public void bind() {
        if (this.item instanceof MediaItemFullInfo) {
            View view = this.view;
            ViewExtensionsKt.setVisible(view);
            List<Action> actions = ((MediaItemFullInfo) this.item).getActions();
            Action action;
            // getActions may return null, and that case counts as no certificate, so
            // findVodCertificate is not called with null.
            if (actions == null) {
                action = null;
            } else {
                action = CommonUtilsKt.findVodCertificate(actions);
            }
            // This return comes after the container was made visible, so the view shows with
            // whatever button state it had before.
            if (action == null) {
                return;
            }
            UiKitButton buyButton = this.buyButton;
            buyButton.setAdditionalButtonVisibility(false);
            buyButton.hideSubtitle();
            View optionsButton = this.purchaseOptionsButton;
            // The options button may be absent from the view, so it is checked for null before it
            // is hidden.
            if (optionsButton != null) {
                ViewExtensionsKt.setGone(optionsButton);
            }
            buyButton.setTitle(R.string.media_item_free_with_certificate);
            // The listener receives the certificate action that was found, not the whole media
            // item.
            buyButton.setOnClickListener(new ClickHandler(this, action));
        }
    }
}
