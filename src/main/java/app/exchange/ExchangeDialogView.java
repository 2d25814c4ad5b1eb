/*
 * Commands the exchange dialog accepts: a close, which views attached later do not receive, and a
 * media item's info, kept as the single latest call.
 */
package app.exchange;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

public interface ExchangeDialogView extends MvpView {
    @StateStrategyType(SkipStrategy.class)
    void closeExchangeDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showExchangeInfo(MediaItemFullInfo mediaItemFullInfo);
}
