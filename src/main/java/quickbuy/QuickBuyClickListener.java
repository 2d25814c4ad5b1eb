/*
 * Handles clicks on the quick-buy screen, with the int passed to the constructor choosing the
 * action. Type 0 takes the presenter's service and, if one is set, sends a ServiceScreenAction
 * built from it and the presenter to the view state's applyUpdate. Any other type starts the
 * purchase flow. That flow shows the buy button's progress and checks the presenter's purchase
 * option. It then either reports invalid data or asks the presenter's router for the default
 * service components, passing the result back to the presenter through two PresenterResultCallback
 * objects.
 */
package quickbuy;

import android.view.View;

import com.tordaria.zabava.ui.service.transformer.quickbuy.presenter.TransformerQuickBuyPresenter;
import com.tordaria.zabava.ui.service.transformer.quickbuy.view.TransformerQuickBuyFragment;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import app.toast.RxUtils;

import quickbuypresenter.PresenterResultCallback;
import quickbuypresenter.ServiceScreenAction;

import ru.rt.video.app.networkdata.data.ContentType;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.tw.R;

public final class QuickBuyClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick: 0 opens the service screen and every other value, such as 1
     * or -1, runs the purchase flow.
     */
    public final int type;
    public final TransformerQuickBuyFragment fragment;

    public QuickBuyClickListener(TransformerQuickBuyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View item) {
        int id = this.type;
        if (id == 0) {
            int defaultCode = TransformerQuickBuyFragment.defaultCode;
            // Throws a NullPointerException if the listener was built with a null fragment, before
            // the presenter is read.
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            TransformerQuickBuyPresenter presenter = fragment.getPresenter();
            Service service = presenter.service;
            // With no service loaded, the click does nothing.
            if (service != null) {
                ((QuickBuyView) presenter.getViewState()).applyUpdate(new ServiceScreenAction(service, presenter));
            }
        } else {
            int defaultCode = TransformerQuickBuyFragment.defaultCode;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            TransformerQuickBuyPresenter presenter = fragment.getPresenter();
            // Progress is requested before the option is checked, so it is already showing when
            // the invalid-data message below is sent.
            presenter.getViewState().showBuyButtonProgress();
            PurchaseOption purchaseOption = presenter.purchaseOption;
            if (purchaseOption != null) {
                Integer serviceId = purchaseOption.getServiceId();
                PurchaseOption purchaseOption2 = presenter.purchaseOption;
                if (purchaseOption2 != null) {
                    Integer contentId = purchaseOption2.getContentId();
                    PurchaseOption purchaseOption3 = presenter.purchaseOption;
                    if (purchaseOption3 != null) {
                        ContentType contentType = purchaseOption3.getContentType();
                        // All three values must be present. For example, an option with a service
                        // id and a content type but no content id ends here with the unknown
                        // billing error text.
                        if (serviceId == null || contentId == null || contentType == null) {
                            int messageRes = R.string.billing_unknown_error;
                            presenter.getViewState().invalidDataError(presenter.contentInteractor.getString(messageRes));
                            return;
                        }
                        // The Maybe is observed on the presenter's schedulers. The first callback
                        // receives the success value and the second receives the error, and the
                        // subscription is kept in presenter.disposables.
                        Disposable subscribe = RxUtils.observeOnMaybe(presenter.router.getDefaultServiceTransformerComponents(serviceId, contentId, contentType), presenter.rxSchedulers).subscribe(new PresenterResultCallback(presenter, 4), new PresenterResultCallback(presenter, 5));
                        presenter.disposables.add(subscribe);
                        return;
                    }
                    // Reached only when the purchase option is null, as for an unset Kotlin
                    // lateinit property. The helper throws, so the throw null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("purchaseOption");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("purchaseOption");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("purchaseOption");
            throw null;
        }
    }
}
