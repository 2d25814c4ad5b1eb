package buychannelcallbacks;

import app.preview.BuyChannelView;

import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter;

import io.reactivex.functions.Consumer;

import logging.Logger2;

import ru.rt.video.app.networkdata.data.Service;

/**
 * The buy-channel presenter's service request, by kind: 0 on subscribe shows the progress, 1 keeps
 * the loaded service and shows its card, 2 logs the failure and clears the screen's data.
 */
public final class BuyChannelCallbacks implements Consumer<Object> {
    public final BuyChannelPresenter presenter;
    public final int kind;

    public BuyChannelCallbacks(BuyChannelPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                presenter.showProgress();
                return;
            case 1: {
                Service service = (Service) value;
                presenter.service = service;
                ((BuyChannelView) presenter.getViewState()).showService(service);
                return;
            }
            default:
                Logger2.debug((Throwable) value);
                ((BuyChannelView) presenter.getViewState()).clearData();
        }
    }
}
