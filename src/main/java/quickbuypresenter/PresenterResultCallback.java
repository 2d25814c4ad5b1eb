package quickbuypresenter;

import java.util.LinkedHashMap;

import app.ui.support.ScreenRouter;

import com.tordaria.zabava.ui.service.transformer.quickbuy.presenter.TransformerQuickBuyPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import quickbuy.QuickBuyView;

import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.tw.R;

/**
 * The quick buy's answers to the default components request. Kind 4: the service's default
 * composition is known, so the billing screen opens for the chosen option (the backend buys the
 * default composition when no components are named). Kind 5: the request failed; the buy button
 * is usable again and the user reads the load error.
 */
public final class PresenterResultCallback implements Consumer<Object> {
    public final TransformerQuickBuyPresenter presenter;
    public final int kind;

    public PresenterResultCallback(TransformerQuickBuyPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        QuickBuyView view = presenter.getViewState();
        if (kind == 4) {
            final PurchaseOption option = presenter.purchaseOption;
            view.hideBuyButtonProgress();
            view.applyUpdate(router -> {
                // Mask 2|4|8: no trigger id, trigger content type or purchase group.
                ScreenRouter.showBillingScreen$default(router, option, 0, null, 0, null,
                        new LinkedHashMap<String, Object>(), authorization -> Unit.INSTANCE, 2 | 4 | 8);
                return Unit.INSTANCE;
            });
        } else {
            timber.log.Timber.Forest.e((Throwable) value);
            view.hideBuyButtonProgress();
            view.showErrorMessage(presenter.contentInteractor.getString(R.string.problem_to_load_data));
        }
    }
}
