/*
 * Moxy view contract for a message list. The strategies decide what a newly attached view replays:
 * insert, empty info and the full list run once, every updateItem is queued and replayed in order,
 * and error toasts are dropped when no view is attached.
 */
package messages;

import java.util.List;

import app.message.UserMessageItem;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface MessagesView extends MvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void insertMessage(UserMessageItem message);

    @StateStrategyType(AddToEndStrategy.class)
    void updateItem(UserMessageItem message);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEmptyInfo();

    @StateStrategyType(SkipStrategy.class)
    void showErrorToast(String errorText);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessages(List<UserMessageItem> messages);
}
