/*
 * Deferred step of a composite purchase, built by ScreenRouter.showPurchaseOptions and run through
 * showAction, so it runs at once only when the user is authorized. An option whose action is
 * CHANGE_COMPONENTS opens the transformer screen with just the option. Any other action opens the
 * same TransformerActivity as a quick buy, carrying the trigger id and content type. The router
 * reference gives access to its context and its logged startIntent. The trigger fields are read
 * only on the quick-buy branch.
 */
package app.ui.support;

import android.content.Context;
import android.content.Intent;

import com.tordaria.zabava.ui.service.transformer.TransformerActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseAction;
import ru.rt.video.app.networkdata.data.PurchaseOption;

public final class PurchaseFlowAction extends Lambda implements Function0 {
    public final PurchaseOption purchaseOption;
    /**
     * The router that built this step; its context and startIntent are used for the launch.
     */
    public final ScreenRouter this$0;
    public final int triggerId;
    public final ContentType triggerContentType;

    public PurchaseFlowAction(PurchaseOption purchaseOption, ScreenRouter screenRouter, int i10, ContentType contentType) {
        super(0);
        this.purchaseOption = purchaseOption;
        this.this$0 = screenRouter;
        this.triggerId = i10;
        this.triggerContentType = contentType;
    }

    @Override
    public Object invoke() {
        // CHANGE_COMPONENTS reuses openTransformer, which writes no quick-buy flag or trigger
        // data.
        if (this.purchaseOption.getAction() == PurchaseAction.CHANGE_COMPONENTS) {
            this.this$0.openTransformer(this.purchaseOption);
        } else {
            ScreenRouter screenRouter = this.this$0;
            int i10 = this.triggerId;
            ContentType contentType = this.triggerContentType;
            Objects.requireNonNull(screenRouter);
            Context context = screenRouter.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(purchaseOption, "purchaseOption");

            Intent intent = new Intent(context, TransformerActivity.class);
            intent.putExtra("PURCHASE_OPTION_EXTRA", purchaseOption);
            // IS_QUICK_BUY_EXTRA true, plus the trigger id and content type, is the difference
            // from the openTransformer intent.
            intent.putExtra("IS_QUICK_BUY_EXTRA", true);
            intent.putExtra("TRIGGER_ID_EXTRA", i10);
            intent.putExtra("CONTENT_TYPE_EXTRA", contentType);

            screenRouter.startIntent(intent);
        }
        return Unit.INSTANCE;
    }
}
