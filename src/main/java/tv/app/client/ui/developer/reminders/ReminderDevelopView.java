/*
 * Declares the three updates the presenter sends to the screen: the programme list, an error text
 * and a plain message.
 */
package tv.app.client.ui.developer.reminders;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.rt.video.app.networkdata.data.Epg;

/**
 * Developer screen listing the upcoming programmes a reminder can be set on.
 */
public interface ReminderDevelopView extends MvpView {

    /**
     * The latest list is replayed to a recreated view; the error and message below are shown only
     * once.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showItems(List<Epg> programs);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String errorMessage);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMessage(String message);
}
