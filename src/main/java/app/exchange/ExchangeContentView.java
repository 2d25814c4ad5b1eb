/*
 * Commands to the exchange-content screen: an error message that views attached later do not
 * receive, and the old and new item info, of which only the latest call is kept.
 */
package app.exchange;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.MediaItemFullInfo;

public interface ExchangeContentView extends MvpView {
    @StateStrategyType(SkipStrategy.class)
    void showErrorMessage(String str);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showInfo(MediaItemFullInfo mediaItemFullInfo, MediaItem mediaItem);
}
