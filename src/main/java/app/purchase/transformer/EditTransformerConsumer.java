/*
 * Rx consumers for the edit-transformer presenter; the kind given at construction chooses how the
 * emitted value is handled. Kind 0, and every kind outside 1 to 4, logs a Throwable and shows a
 * resolved error message. Kind 1 restores the purchase state after a failed purchase. Kind 2 shows
 * the first compact carousel or content shelf of a media view. Kind 3 reloads the purchase state
 * when the service has an option matching one that was received. Kind 4 shows the component-change
 * message. TransformerSelectedLambda uses kinds 4 and 5 as the success and error handlers of the
 * component update.
 */
package app.purchase.transformer;

import kotlin.jvm.internal.Intrinsics;

import app.transformer.editcomponents.EditTransformerView;

import app.ui.support.ErrorMessageResolver;

import app.ui.utils.UiUtilsKt;

import billing.PurchaseResult;

import com.tordaria.zabava.ui.service.transformer.editcomponents.presenter.EditTransformerPresenter;

import java.util.ArrayList;
import java.util.Iterator;

import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.ServerResponse;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock;
import ru.rt.video.app.networkdata.data.mediaview.MediaBlockType;
import ru.rt.video.app.networkdata.data.mediaview.MediaView;
import ru.rt.video.app.tw.R;

import io.reactivex.functions.Consumer;

public final class EditTransformerConsumer implements Consumer {

    public final EditTransformerPresenter presenter;
    public final int kind;

    public EditTransformerConsumer(EditTransformerPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object param) {
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) param;
                EditTransformerPresenter this$0 = presenter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                timber.log.Timber.Forest.e(error);
                this$0.getViewState().showError(ErrorMessageResolver.getErrorMessage(this$0.errorMessageResolver, error, 0, 2));
                break;
            }
            case 1: {
                PurchaseResult it = (PurchaseResult) param;
                EditTransformerPresenter this$0 = presenter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only a failure changes the screen: the view goes back to a purchase state built
                // from the current service. Success results are ignored here, and so is a failure
                // while no service is loaded.
                if (it instanceof PurchaseResult.Failure) {
                    Service service = this$0.service;
                    if (service != null) {
                        this$0.getViewState().updateTransformerScreenState(this$0.createPurchaseState(service));
                    }
                }
                break;
            }
            case 2: {
                EditTransformerPresenter this$0 = presenter;
                MediaView mediaView = (MediaView) param;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(mediaView, "mediaView");
                // first carousel or content shelf that can be shown
                MediaBlock found = null;
                Iterator<MediaBlock> iterator = mediaView.getMediaBlocks().iterator();
                while (iterator.hasNext()) {
                    MediaBlock mediaBlock = iterator.next();
                    // A block qualifies only if its type is CAROUSEL or CONTENT and isCompactShelf
                    // accepts it. For example, given a non-compact CAROUSEL followed by a compact
                    // CONTENT block, the CONTENT block is shown. If no block qualifies, the view
                    // is left unchanged.
                    if (kotlin.collections.ArraysKt.contains(new MediaBlockType[]{MediaBlockType.CAROUSEL, MediaBlockType.CONTENT}, mediaBlock.getType())
                            && UiUtilsKt.isCompactShelf(mediaBlock)) {
                        found = mediaBlock;
                        break;
                    }
                }
                if (found != null) {
                    ((EditTransformerView) this$0.getViewState()).showMediaViewBlock(found);
                }
                break;
            }
            case 3: {
                // The emitted list holds the purchase options that were received; only their
                // service ids are compared against the service's own options.
                ArrayList purchaseOptions = (ArrayList) param;
                EditTransformerPresenter this$0 = presenter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                PurchaseOption purchaseOption = null;
                Service service = this$0.service;
                if (service != null) {
                    Iterable options = service.getPurchaseOptions();
                    if (options != null) {
                        // first option of the service whose service id is among the received options
                        Object matched = null;
                        Iterator iterator = options.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            PurchaseOption it = (PurchaseOption) next;
                            Intrinsics.checkNotNullExpressionValue(purchaseOptions, "purchaseOptions");
                            boolean containsAny = false;
                            // An empty received list leaves containsAny false for every option, so
                            // nothing matches and nothing is reloaded.
                            if (!purchaseOptions.isEmpty()) {
                                Iterator received = purchaseOptions.iterator();
                                while (received.hasNext()) {
                                    // Ids are compared with areEqual, so two null service ids also
                                    // count as a match. For example, service options with ids 5
                                    // and 7 checked against a received [7] match the option with
                                    // id 7.
                                    if (Intrinsics.areEqual(it.getServiceId(), ((PurchaseOption) received.next()).getServiceId())) {
                                        containsAny = true;
                                        break;
                                    }
                                }
                            }
                            if (containsAny) {
                                matched = next;
                                break;
                            }
                        }
                        purchaseOption = (PurchaseOption) matched;
                    }
                }
                // When an option matches, cached media views are cleared first, and then the
                // purchase state is loaded again with a null argument.
                if (purchaseOption != null) {
                    this$0.mediaViews.clear();
                    this$0.loadPurchaseState(null);
                }
                break;
            }
            case 4: {
                // The server response is not inspected; any emission shows the fixed
                // component-change message.
                ServerResponse it = (ServerResponse) param;
                EditTransformerPresenter this$0 = presenter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getViewState().showMessage(this$0.resourceResolver.getString(R.string.transformer_component_change_message));
                break;
            }
            default: {
                // Handles errors the same way as kind 0; kind 5 and any other unlisted kind reach
                // this branch.
                Throwable error = (Throwable) param;
                EditTransformerPresenter this$0 = presenter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                timber.log.Timber.Forest.e(error);
                this$0.getViewState().showError(ErrorMessageResolver.getErrorMessage(this$0.errorMessageResolver, error, 0, 2));
                break;
            }
        }
    }
}
