/*
 * Routes one presenter's RxJava stream callbacks through a single Consumer, and the kind fixed at
 * construction decides what each value means. Kind 0 reacts to the subscription by showing
 * progress. Kind 1 receives the loaded Service, stores it on the presenter, shows it and, if a
 * purchase was asked for earlier, opens the purchase options. Any other kind treats the value as a
 * failure and clears the view.
 */
package tvdemo;

import app.preview.BuyChannelView;

import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import moxy.MvpPresenter;

import ru.rt.video.app.networkdata.data.Service;

public final class BuyChannelCallback implements Consumer {
    /**
     * Selects the branch in accept: 0 expects a Disposable, 1 a Service and anything else a
     * Throwable. The cast in each branch throws if the stream delivers another type.
     */
    public final int kind;
    public final BuyChannelPresenter presenter;

    public BuyChannelCallback(BuyChannelPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0: {
                MvpPresenter presenter = this.presenter;
                Disposable disposable = (Disposable) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ((BuyChannelView) presenter.getViewState()).showProgress();
                return;
            }
            case 1: {
                Service service = (Service) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The service is stored before it is shown, so later presenter code reads the same
                // value the view received.
                presenter.service = service;
                BuyChannelView viewState = presenter.getViewState();
                Intrinsics.checkNotNullExpressionValue(service, "service");
                viewState.showService(service);
                // A purchase requested before the service arrived is carried out now. The flag is
                // cleared first, so a second emission does not open the options again.
                if (presenter.purchaseRequested) {
                    presenter.purchaseRequested = false;
                    presenter.showPurchaseOptions(presenter.getChannel());
                }
                return;
            }
            // Every kind other than 0 or 1, negatives included, lands here.
            default: {
                MvpPresenter presenter = this.presenter;
                Throwable throwable = (Throwable) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                ((BuyChannelView) presenter.getViewState()).clearData();
                return;
            }
        }
    }
}
