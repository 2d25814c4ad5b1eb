package quickbuyactions;

import java.util.List;

import billing.PurchaseResult;
import com.tordaria.zabava.ui.service.transformer.quickbuy.presenter.TransformerQuickBuyPresenter;
import io.reactivex.functions.Consumer;
import quickbuy.QuickBuyView;
import ru.rt.video.app.networkdata.data.PurchaseOption;
import ru.rt.video.app.networkdata.data.Service;
import ru.rt.video.app.tw.R;

/**
 * The quick-buy presenter's stream callbacks; kind picks one: 0 the loaded service, 1 a failed
 * load, 2 the purchase options offered after a purchase, 3 a purchase result.
 */
public final class QuickBuyHandler implements Consumer<Object> {
    public final TransformerQuickBuyPresenter presenter;
    public final int kind;

    public QuickBuyHandler(TransformerQuickBuyPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        QuickBuyView view = presenter.getViewState();
        PurchaseOption option = presenter.purchaseOption;
        switch (kind) {
            case 0: {
                // The transformer service is known: the screen shows it with the chosen option.
                Service service = (Service) value;
                presenter.service = service;
                Integer contentId = option.getContentId();
                view.showData(service.getId(), contentId != null ? contentId : presenter.serviceId, option);
                return;
            }
            case 1:
                view.showErrorMessage(presenter.contentInteractor.getString(R.string.problem_to_load_data));
                view.closeScreen();
                return;
            case 2: {
                // Options offered again for this option's service: its purchase has gone through.
                for (PurchaseOption offered : (List<PurchaseOption>) value) {
                    if (offered.getServiceId() != null && offered.getServiceId().equals(option.getServiceId())) {
                        view.closeScreen();
                        return;
                    }
                }
                return;
            }
            default:
                // A purchase ended, with success or failure: the buy button is usable again.
                if (value instanceof PurchaseResult) {
                    view.hideBuyButtonProgress();
                }
        }
    }
}
