/*
 * Moxy view that shows one message; AddToEndSingleStrategy keeps only the newest showMessageInfo
 * call for replay to reattached views.
 */
package messages;

import app.message.UserMessageItem;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface MessageInfoView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMessageInfo(UserMessageItem message);
}
